/*
 * Lays out three child views vertically in code and fills them from a NativeAd: the headline
 * first, the body second and the call to action last. The index order matters, because the test
 * reads the headline as child 0. setStyles only changes the background, and only when the style
 * carries a colour, so a null colour keeps the current background.
 */
package com.ralbenix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Shows a native ad's headline, body and call to action.
 */
public class TemplateAdmobView extends LinearLayout {
    private final TextView headline;
    private final TextView body;
    private final Button callToAction;

    public TemplateAdmobView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        headline = new TextView(context);
        body = new TextView(context);
        callToAction = new Button(context);
        addView(headline);
        addView(body);
        addView(callToAction);
    }

    public void setStyles(NativeTemplateStyle styles) {
        if (styles.getMainBackgroundColor() != null) {
            setBackground(styles.getMainBackgroundColor());
        }
    }

    public void setNativeAd(NativeAd nativeAd) {
        headline.setText(nativeAd.getHeadline());
        body.setText(nativeAd.getBody());
        callToAction.setText(nativeAd.getCallToAction());
    }
}
