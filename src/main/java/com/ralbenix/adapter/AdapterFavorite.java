/*
 * Binds a list of guide entries into a RecyclerView. Each null entry is drawn as a
 * loading-indicator row, and every other entry as a card with a cover image and an HTML-parsed
 * title and description. Tapping a card looks the entry up by its id and passes that index to the
 * shared click listener. Cards at adapter positions 1, 5, 9 and so on also request a native ad
 * into the card's ad template when the session ad type is "1". The ad listener then sets the
 * template's final visibility once loading ends.
 */
package com.ralbenix.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.ralbenix.caracekonlineektp.R;
import com.ralbenix.helper.Session;
import com.ralbenix.model.ItemGuide;
import com.ralbenix.utils.ClickListenerGuide;
import com.ralbenix.utils.Constans;
import com.ralbenix.utils.Tools;
import com.ralbenix.view.NativeTemplateStyle;
import com.ralbenix.view.TemplateAdmobView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.wang.avi.AVLoadingIndicatorView;

import java.util.ArrayList;

public class AdapterFavorite extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and read by onCreateViewHolder; a null list
     * entry maps to VIEW_PROG.
     */
    private final int VIEW_PROG = 0;
    private final int VIEW_ITEM= 1;
    /**
     * Holds the caller's list itself, not a copy, so changes the caller makes to it are what the
     * adapter reads on its next bind or count.
     */
    private ArrayList<ItemGuide> items;
    private ClickListenerGuide clickListenerGuide;
    private Activity activity;

    public AdapterFavorite(ArrayList<ItemGuide> item, Activity activity, ClickListenerGuide clickListenerGuide){
        this.items = item;
        this.activity = activity;
        this.clickListenerGuide = clickListenerGuide;
    }
    /**
     * Inflates the card layout only for VIEW_ITEM; any other type, including VIEW_PROG, gets the
     * progress row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == VIEW_ITEM) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guide, parent, false);
            viewHolder = new OriginalViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress, parent, false);
            viewHolder = new ProgressViewHolder(v);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof OriginalViewHolder) {
            final ItemGuide item = items.get(position);
            OriginalViewHolder mHolder = (OriginalViewHolder) holder;
            // The cover loads asynchronously and shows the app icon until it arrives; Glide caches
            // it on disk in both original and transformed form.
            Glide.with(activity)
                    .load(item.getCoverguide())
                    .placeholder(R.drawable.app_icon)
                    .centerCrop()
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .into(mHolder.coverguide);
            mHolder.titleguide.setText(Html.fromHtml(item.getTitleguide()));
            mHolder.desguide.setText(Html.fromHtml(item.getDesguide()));
            mHolder.lyt_guide.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        // The index is looked up by id when the tap happens rather than captured
                        // at bind time. Any exception from the lookup or the listener is printed
                        // and swallowed.
                        clickListenerGuide.onClick(getPosition(item.getIdguide()));
                    }
                    catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // Only positions where position % 4 == 1 (1, 5, 9, ...) get an ad. Other cards hide
            // the template, because a recycled holder may still show one from an earlier ad row.
            if ((holder.getAdapterPosition()%4)==1){
                mHolder.bindNativeAdView();
            }
            else {
                mHolder.native_template.setVisibility(View.GONE);
            }
        }
        else {
            ProgressViewHolder mHolder = (ProgressViewHolder) holder;
            mHolder.progress_item.setVisibility(View.VISIBLE);
        }
    }


    public static class ProgressViewHolder extends RecyclerView.ViewHolder {
        public AVLoadingIndicatorView progress_item;
        ProgressViewHolder(View v) {
            super(v);
            progress_item = v.findViewById(R.id.progress_item);
        }
    }

    /**
     * Linear scan for the first entry whose id equals the given one. If none match, 0 is returned,
     * so the listener receives the first row's index. A null id, or a null entry reached before
     * the match, throws here, and the click handler catches it.
     */
    private int getPosition(String id){
        int index = 0;
        for(int i = 0; i < items.size(); i++){
            if(id.equals(items.get(i).getIdguide())){
                index = i;
                break;
            }
        }
        return index;
    }

    /**
     * A null entry selects the progress row; every other entry is a card.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) != null) {
            return VIEW_ITEM;
        } else {
            return VIEW_PROG;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Non-static so the ad code can reach the adapter's activity.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder  {
        public LinearLayout lyt_guide;
        public RoundedImageView coverguide;
        public TextView titleguide;
        public TemplateAdmobView native_template;
        public TextView desguide;
        public OriginalViewHolder(@NonNull View view) {
            super(view);
            native_template = view.findViewById(R.id.native_medium);
            lyt_guide = itemView.findViewById(R.id.lyt_guide);
            titleguide = itemView.findViewById(R.id.title_guide);
            desguide = itemView.findViewById(R.id.desguide);
            coverguide = itemView.findViewById(R.id.coverguide);
        }
        /**
         * Requests an ad only when the session ad type is "1", using the session's native unit id.
         * With any other value or none, nothing loads and the template keeps whatever visibility
         * it had.
         */
        public void bindNativeAdView() {

            if (Session.getUserData(Constans.ADSTYPE, activity)!=null){
                if (Session.getUserData(Constans.ADSTYPE, activity).equals("1")){
                    final AdLoader.Builder builder = new AdLoader.Builder(activity, Session.getUserData(Constans.IDNATIVE, activity));
                    builder.forNativeAd(
                            new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Show the ad.
                                    ColorDrawable back =  new ColorDrawable(ContextCompat.getColor(activity, R.color.colorBackgroundLight));
                                    // Gives the template the light background colour before
                                    // handing it the ad.
                                    NativeTemplateStyle styles = new
                                            NativeTemplateStyle.Builder().withMainBackgroundColor(back).build();
                                    native_template.setStyles(styles);
                                    native_template.setNativeAd(nativeAd);
                                }
                            });

                    // Video ads start muted.
                    VideoOptions videoOptions = new VideoOptions.Builder()
                            .setStartMuted(true)
                            .build();

                    NativeAdOptions adOptions = new NativeAdOptions.Builder()
                            .setVideoOptions(videoOptions)
                            .build();

                    builder.withNativeAdOptions(adOptions);

                    // A failed load hides the template; a successful one shows it only if this
                    // holder is still an ad row.
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            native_template.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            // The holder may have been rebound to another position while the ad
                            // loaded, so the ad-row rule is checked again. NO_POSITION (-1) gives
                            // -1 % 4 == -1 in Java, which hides the template.
                            if ((getAdapterPosition()%4)==1){
                                native_template.setVisibility(View.VISIBLE);
                            }
                            else {
                                native_template.setVisibility(View.GONE);
                            }
                        }
                    }).build();
                    // Loading is asynchronous; the callbacks above run when the request finishes.
                    adLoader.loadAd(Tools.getAdRequest(activity));
                }
            }




        }

    }
}
