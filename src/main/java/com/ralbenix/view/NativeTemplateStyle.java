/*
 * Holds one optional background drawable, set through the nested Builder. build returns the same
 * style object each time, so later builder calls also change a style already handed out.
 */
package com.ralbenix.view;

import android.graphics.drawable.ColorDrawable;

/**
 * Style that TemplateAdmobView applies to a native ad.
 */
public class NativeTemplateStyle {
    private ColorDrawable mainBackgroundColor;

    public ColorDrawable getMainBackgroundColor() {
        return mainBackgroundColor;
    }

    public static class Builder {
        private final NativeTemplateStyle styles = new NativeTemplateStyle();

        public Builder withMainBackgroundColor(ColorDrawable mainBackgroundColor) {
            styles.mainBackgroundColor = mainBackgroundColor;
            return this;
        }

        public NativeTemplateStyle build() {
            return styles;
        }
    }
}
