/*
 * Binds a list of guide entries into a RecyclerView with three row kinds. A non-null first entry
 * becomes a heading with cover and title, later non-null entries become cards with cover, title
 * and description, and null entries become loading-indicator rows. getItemViewType picks the kind,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder fills it by switching on
 * the same type. Taps on headings and cards look the entry up by id and pass its index to the
 * shared click listener. Cards at positions 1, 5, 9 and so on also request a native ad when the
 * session ad type is "1", and the ad callbacks set the template's visibility.
 */
package com.ralbenix.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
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

public class AdapterGuide extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes from getItemViewType; a null entry is VIEW_PROG, and only position 0 can be
     * VIEW_HEAD.
     */
    private final int VIEW_PROG = 0;
    private final int VIEW_HEAD = 1;
    private final int VIEW_ITEM= 2;
    /**
     * The caller's list itself, not a copy; every bind, count and id lookup reads it directly.
     */
    private ArrayList<ItemGuide> items;
    private ClickListenerGuide clickListenerGuide;
    private Activity activity;

    public AdapterGuide(ArrayList<ItemGuide> item, Activity activity, ClickListenerGuide clickListenerGuide){
        this.items = item;
        this.activity = activity;
        this.clickListenerGuide = clickListenerGuide;
    }
    /**
     * Types other than VIEW_HEAD and VIEW_ITEM fall to the default case and get the progress row,
     * so VIEW_PROG needs no case of its own.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        switch (viewType) {
            case VIEW_HEAD: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guide_heading, parent, false);
                viewHolder = new HeadingViewHolder(v);
            } break;
            case VIEW_ITEM: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_guide, parent, false);
                viewHolder = new OriginalViewHolder(v);
            } break;
            default: {
                View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_progress, parent, false);
                viewHolder = new ProgressViewHolder(v);
            } break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Switches on the recomputed view type, so the cast in each case matches the holder that
        // onCreateViewHolder built for that same type.
        switch (getItemViewType(position)) {
            case VIEW_HEAD:
                final ItemGuide item_head = items.get(position);
                HeadingViewHolder mHolderHead = (HeadingViewHolder) holder;
                // The heading cover loads asynchronously with the app icon as placeholder and is
                // cached on disk in original and transformed form.
                Glide.with(activity)
                        .load(item_head.getCoverguide())
                        .placeholder(R.drawable.app_icon)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mHolderHead.coverheading);
                // The heading has no description and never loads an ad; position 0 would fail the
                // ad rule anyway, since 0 % 4 == 0.
                mHolderHead.titleheading.setText(Html.fromHtml(item_head.getTitleguide()));
                mHolderHead.lyt_guide_heading.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        try {
                            // The index is resolved by id when the tap happens. Exceptions from
                            // the lookup or the listener are printed and swallowed.
                            clickListenerGuide.onClick(getPosition(item_head.getIdguide()));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }


                    }
                });

                break;
            case VIEW_ITEM:
                final ItemGuide item = items.get(position);
                OriginalViewHolder mHolder = (OriginalViewHolder) holder;
                Glide.with(activity)
                        .load(item.getCoverguide())
                        .placeholder(R.drawable.app_icon)
                        .centerCrop()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(mHolder.coverguide);
                // Title and description are stored as HTML and parsed into styled text.
                mHolder.titleguide.setText(Html.fromHtml(item.getTitleguide()));
                mHolder.desguide.setText(Html.fromHtml(item.getDesguide()));
                mHolder.lyt_guide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            // Same lookup as the heading: the listener gets the first index whose
                            // id matches this entry's id.
                            clickListenerGuide.onClick(getPosition(item.getIdguide()));
                        }
                        catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });

                // With the heading at 0, the first ad card is at 1, then 5, 9 and so on. Position
                // 6 gives 6 % 4 == 2, so its template is hidden, which also clears an ad a
                // recycled holder still carried.
                if ((holder.getAdapterPosition()%4)==1) {

                    mHolder.bindNativeAdView();
                }
                else {
                    mHolder.native_template.setVisibility(View.GONE);
                }

                break;
            default:
                ProgressViewHolder mHolder_p = (ProgressViewHolder) holder;
                // Progress rows hold no data, so binding only makes the indicator visible.
                mHolder_p.progress_item.setVisibility(View.VISIBLE);
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Example: [a, b, null] gives HEAD, ITEM, PROG. If position 0 is null, it becomes a
        // progress row and no heading is shown.
        if (items.get(position) != null) {
            if (position == 0) {
                return VIEW_HEAD;
            } else {
                return VIEW_ITEM;
            }
        } else {
            return VIEW_PROG;
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the heading row's views; static because it needs nothing from the adapter.
     */
    public static class HeadingViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lyt_guide_heading;
        public RoundedImageView coverheading;
        public TextView titleheading;
        public HeadingViewHolder(@NonNull View view) {
            super(view);
            lyt_guide_heading = itemView.findViewById(R.id.lyt_guide_heading);
            coverheading = itemView.findViewById(R.id.coverheading);
            titleheading = itemView.findViewById(R.id.titleheading);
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
     * Returns the index of the first entry whose id matches, or 0 when none does, so an unmatched
     * id reports the heading's position. A null id, or a null entry reached before the match,
     * throws; the click handlers catch that.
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
     * Non-static so the ad code can reach the adapter's activity.
     */
    public class OriginalViewHolder extends RecyclerView.ViewHolder  {
        public LinearLayout lyt_guide;
        public LinearLayout adViewfun;
        public RoundedImageView coverguide;
        public TextView titleguide;
        public TextView desguide;
        public TemplateAdmobView native_template;
        public OriginalViewHolder(@NonNull View view) {
            super(view);
            native_template = view.findViewById(R.id.native_medium);
            lyt_guide = itemView.findViewById(R.id.lyt_guide);
            titleguide = itemView.findViewById(R.id.title_guide);
            desguide = itemView.findViewById(R.id.desguide);
            coverguide = itemView.findViewById(R.id.coverguide);
        }
        /**
         * Loads an ad only when the session ad type is "1". With any other value or none, nothing
         * is requested and the template's visibility is left unchanged.
         */
        public void bindNativeAdView() {

            if (Session.getUserData(Constans.ADSTYPE, activity)!=null){
                if (Session.getUserData(Constans.ADSTYPE, activity).equals("1")){
                    // The loader uses the native ad unit id stored in the session.
                    final AdLoader.Builder builder = new AdLoader.Builder(activity, Session.getUserData(Constans.IDNATIVE, activity));
                    builder.forNativeAd(
                            new NativeAd.OnNativeAdLoadedListener() {
                                @Override
                                public void onNativeAdLoaded(NativeAd nativeAd) {
                                    // Show the ad.
                                    ColorDrawable back =  new ColorDrawable(ContextCompat.getColor(activity, R.color.colorBackgroundLight));
                                    // Gives the template the light background colour, then hands
                                    // it the loaded ad.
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
                    // holder still sits at an ad position.
                    AdLoader adLoader = builder.withAdListener(new AdListener() {
                        @Override
                        public void onAdFailedToLoad(LoadAdError loadAdError) {
                            native_template.setVisibility(View.GONE);
                        }

                        @Override
                        public void onAdLoaded() {
                            // The holder may have been recycled to another position while loading,
                            // so the rule is checked again. NO_POSITION (-1) gives -1 % 4 == -1
                            // and hides the template.
                            if ((getAdapterPosition()%4)==1){
                                native_template.setVisibility(View.VISIBLE);
                            }
                            else {
                                native_template.setVisibility(View.GONE);
                            }

                        }
                    }).build();
                    // The request runs asynchronously; the listener above decides visibility when
                    // it completes.
                    adLoader.loadAd(Tools.getAdRequest(activity));
                }
            }




        }

    }
}
