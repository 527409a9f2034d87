/*
 * Binds a mixed list of feed posts and native ads to a RecyclerView. Each ValueHolder's payload
 * picks the row kind: a NativeAd payload uses the holder's number as the view type (1 small ad, 2
 * medium ad), and anything else is type 0 and is bound as a SocialItem post. onCreateViewHolder
 * and onBindViewHolder branch on the same type values, so both must change together. Post rows
 * pass every tap to the shared actionListener through small listener objects that carry the tapped
 * view's id, the row position and the item.
 */
package app.retweet.feed.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.ItemActionListener;
import app.holder.ValueHolder;
import app.retweet.entity.SocialItem;
import app.retweetit.R;
import app.retweet.util.AppHelper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts null until assigned from outside; a null list shows as an empty feed and binding then
     * does nothing.
     */
    public List<ValueHolder> items;
    /**
     * Receives every row tap; the listener classes read this field when a tap happens, not when
     * they are created.
     */
    public ItemActionListener actionListener;

    @Override
    public int getItemViewType(int position) {
        ValueHolder valueHolder = this.items.get(position);
        // Example: a NativeAd payload with number 2 gives type 2, a medium ad, while a SocialItem
        // payload gives 0 whatever its number.
        return valueHolder.payload instanceof NativeAd ? valueHolder.number : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.items != null) {
            // Secondary ad text under the headline: the store name, the advertiser, or empty when
            // neither applies; it is shown only when the ad has no star rating.
            String str = "";
            if (getItemViewType(position) == 1) {
                NativeAd nativeAd = (NativeAd) this.items.get(position).payload;
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                NativeAdView nativeAdView = adViewHolder.nativeAdView;
                String storeAd = nativeAd.getStore();
                String advertiserAd = nativeAd.getAdvertiser();
                String headlineAd = nativeAd.getHeadline();
                nativeAd.getBody();
                String ctaAd = nativeAd.getCallToAction();
                Double ratingAd = nativeAd.getStarRating();
                NativeAd.Image iconAd = nativeAd.getIcon();
                // Registering each child tells the NativeAdView which view shows which ad asset;
                // these three are registered for every small ad.
                nativeAdView.setCallToActionView(adViewHolder.callToActionView);
                nativeAdView.setHeadlineView(adViewHolder.headlineView);
                nativeAdView.setMediaView(adViewHolder.mediaView);
                adViewHolder.advertiserView.setVisibility(View.VISIBLE);
                // Store ads show the store name; otherwise a non-empty advertiser is shown; with
                // both empty neither view is registered and str stays empty.
                if (isStoreAd(nativeAd)) {
                    nativeAdView.setStoreView(adViewHolder.advertiserView);
                    str = storeAd;
                } else if (!TextUtils.isEmpty(advertiserAd)) {
                    nativeAdView.setAdvertiserView(adViewHolder.advertiserView);
                    str = advertiserAd;
                }
                adViewHolder.headlineView.setText(headlineAd);
                adViewHolder.callToActionView.setText(ctaAd);
                // The rating and the secondary text share one slot. Null, zero, negative or NaN
                // ratings fail the test and show the text; a rating of 4.5 hides the text and
                // shows 4.5 of 5 stars.
                if (ratingAd == null || !(ratingAd > 0.0)) {
                    adViewHolder.advertiserView.setText(str);
                    adViewHolder.advertiserView.setVisibility(View.VISIBLE);
                    adViewHolder.starRatingView.setVisibility(View.GONE);
                } else {
                    adViewHolder.advertiserView.setVisibility(View.GONE);
                    adViewHolder.starRatingView.setVisibility(View.VISIBLE);
                    adViewHolder.starRatingView.setMax(5);
                    adViewHolder.starRatingView.setRating(ratingAd.floatValue());
                    // The rating view is registered only when it is actually shown.
                    nativeAdView.setStarRatingView(adViewHolder.starRatingView);
                }
                ImageView iconView = adViewHolder.iconView;
                // Visibility is set in both cases because the holder may be recycled from an ad
                // that had an icon.
                if (iconAd != null) {
                    iconView.setVisibility(View.VISIBLE);
                    adViewHolder.iconView.setImageDrawable(iconAd.getDrawable());
                } else {
                    iconView.setVisibility(View.GONE);
                }
                // Attached last, after every asset view has been registered and filled.
                nativeAdView.setNativeAd(nativeAd);
            } else if (getItemViewType(position) == 2) {
                NativeAd mediumNativeAd = (NativeAd) this.items.get(position).payload;
                MediumAdViewHolder mediumAdViewHolder = (MediumAdViewHolder) holder;
                NativeAdView nativeAdView2 = mediumAdViewHolder.nativeAdView;
                String store1 = mediumNativeAd.getStore();
                String adAdvertiser1 = mediumNativeAd.getAdvertiser();
                String adHeadline1 = mediumNativeAd.getHeadline();
                String adBody1 = mediumNativeAd.getBody();
                String adCta1 = mediumNativeAd.getCallToAction();
                Double rating1 = mediumNativeAd.getStarRating();
                NativeAd.Image adIcon1 = mediumNativeAd.getIcon();
                nativeAdView2.setCallToActionView(mediumAdViewHolder.callToActionView);
                nativeAdView2.setHeadlineView(mediumAdViewHolder.headlineView);
                nativeAdView2.setMediaView(mediumAdViewHolder.mediaView);
                mediumAdViewHolder.advertiserView.setVisibility(View.VISIBLE);
                if (isStoreAd(mediumNativeAd)) {
                    nativeAdView2.setStoreView(mediumAdViewHolder.advertiserView);
                    str = store1;
                } else if (!TextUtils.isEmpty(adAdvertiser1)) {
                    nativeAdView2.setAdvertiserView(mediumAdViewHolder.advertiserView);
                    str = adAdvertiser1;
                }
                mediumAdViewHolder.headlineView.setText(adHeadline1);
                mediumAdViewHolder.callToActionView.setText(adCta1);
                if (rating1 == null || !(rating1 > 0.0)) {
                    mediumAdViewHolder.advertiserView.setText(str);
                    mediumAdViewHolder.advertiserView.setVisibility(View.VISIBLE);
                    mediumAdViewHolder.starRatingView.setVisibility(View.GONE);
                } else {
                    mediumAdViewHolder.advertiserView.setVisibility(View.GONE);
                    mediumAdViewHolder.starRatingView.setVisibility(View.VISIBLE);
                    mediumAdViewHolder.starRatingView.setMax(5);
                    mediumAdViewHolder.starRatingView.setRating(rating1.floatValue());
                    nativeAdView2.setStarRatingView(mediumAdViewHolder.starRatingView);
                }
                ImageView iconView2 = mediumAdViewHolder.iconView;
                if (adIcon1 != null) {
                    iconView2.setVisibility(View.VISIBLE);
                    mediumAdViewHolder.iconView.setImageDrawable(adIcon1.getDrawable());
                } else {
                    iconView2.setVisibility(View.GONE);
                }
                TextView bodyView = mediumAdViewHolder.bodyView;
                // The medium layout may lack a body view, in which case the body is neither shown
                // nor registered.
                if (bodyView != null) {
                    bodyView.setText(adBody1);
                    nativeAdView2.setBodyView(mediumAdViewHolder.bodyView);
                }
                nativeAdView2.setNativeAd(mediumNativeAd);
            } else {
                // Every payload that is not an ad must be a SocialItem, or this cast fails.
                FeedItemViewHolder feedItemViewHolder = (FeedItemViewHolder) holder;
                SocialItem socialItem = (SocialItem) this.items.get(position).payload;
                feedItemViewHolder.profileName.setText(AppHelper.shorten(socialItem.getProfileName(), 20));
                feedItemViewHolder.screenName.setText(app.retweet.util.StringHelper.newBuilder("@").append(AppHelper.shorten(socialItem.getScreenName(), 20)).toString());
                // The description must be non-null, since it is trimmed before display.
                feedItemViewHolder.description.setText(socialItem.getDescription().trim());
                // Media views are reset first so a recycled row does not keep the previous post's
                // media area, download button or play icon.
                feedItemViewHolder.pagerArea.setVisibility(View.GONE);
                if (!TextUtils.isEmpty(socialItem.getProfileUrl())) {
                    // DiskCacheStrategy.DATA keeps the downloaded source data on disk, so
                    // rebinding the row can reuse it instead of fetching it again.
                    Glide.with(feedItemViewHolder.profileName.getContext()).load(socialItem.getProfileUrl()).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(feedItemViewHolder.profileImage);
                } else {
                    // A recycled row drops the avatar of the item it showed before.
                    Glide.with(feedItemViewHolder.profileName.getContext()).clear(feedItemViewHolder.profileImage);
                }
                // Fresh listeners are set on each bind, replacing those of the row's earlier item;
                // each reports the position this bind received. The first four constructors take
                // the item before the position, the rest the position first.
                feedItemViewHolder.profileName.setOnClickListener(new ProfileNameClickListener(this, socialItem, position));
                feedItemViewHolder.screenName.setOnClickListener(new ScreenNameClickListener(this, socialItem, position));
                feedItemViewHolder.description.setOnClickListener(new DescriptionClickListener(this, socialItem, position));
                feedItemViewHolder.description.setOnLongClickListener(new DescriptionLongClickListener(this, socialItem, position));
                feedItemViewHolder.profileImage.setOnClickListener(new ProfileImageClickListener(this, position, socialItem));
                feedItemViewHolder.shareButton.setOnClickListener(new ShareClickListener(this, position, socialItem));
                feedItemViewHolder.repeatButton.setOnClickListener(new RepeatClickListener(this, position, socialItem));
                feedItemViewHolder.downloadButton.setOnClickListener(new DownloadClickListener(this, position, socialItem));
                feedItemViewHolder.deleteButton.setOnClickListener(new DeleteClickListener(this, position, socialItem));
                feedItemViewHolder.downloadButton.setVisibility(View.GONE);
                // Download is offered only when the post has at least one image URL.
                if (socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0) {
                    feedItemViewHolder.downloadButton.setVisibility(View.VISIBLE);
                }
                feedItemViewHolder.playIcon.setVisibility(View.GONE);
                // A video post shows its first image URL as a thumbnail, so it must carry at least
                // one; the play icon marks it as a video.
                if (socialItem.isVideo()) {
                    Glide.with(feedItemViewHolder.image.getContext()).load(socialItem.getImagesUrl().get(0)).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(feedItemViewHolder.image);
                    feedItemViewHolder.playIcon.setVisibility(View.VISIBLE);
                    feedItemViewHolder.pagerArea.setVisibility(View.VISIBLE);
                } else if (socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0) {
                    Glide.with(feedItemViewHolder.image.getContext()).load(socialItem.getImagesUrl().get(0)).centerCrop().diskCacheStrategy(DiskCacheStrategy.DATA).into(feedItemViewHolder.image);
                    feedItemViewHolder.pagerArea.setVisibility(View.VISIBLE);
                }
                // A tap on the picture reports the description's view id, so the listener handles
                // it like a tap on the text; nothing is sent when no listener is set.
                feedItemViewHolder.image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ItemActionListener itemActionListener = FeedAdapter.this.actionListener;
                        if (itemActionListener != null) {
                            itemActionListener.onItemUpdated(feedItemViewHolder.description.getId(), position, socialItem);
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        List<ValueHolder> list = this.items;
        return list != null ? list.size() : 0;
    }

    /**
     * Rows appear only once items is assigned, since the list starts null.
     */
    public FeedAdapter(Activity activity, ItemActionListener actionListener) {
        this.actionListener = actionListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Type 1 inflates the small ad layout, 2 the medium ad layout, and any other type the post
        // layout, matching the branches in onBindViewHolder.
        if (viewType == 1) {
            return new AdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_adview, viewGroup, false));
        }

        else if (viewType == 2) {
            return new MediumAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_medium_adview, viewGroup, false));
        }

        else{return new FeedItemViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_feed, viewGroup, false));}
    }

    /**
     * A store ad has a store name but no advertiser; TextUtils.isEmpty counts null as empty.
     * Example: store S with an empty advertiser gives true; store S with advertiser A gives false,
     * so the advertiser is shown instead.
     */
    public final boolean isStoreAd(NativeAd nativeAd) {
        String store = nativeAd.getStore();
        String advertiser = nativeAd.getAdvertiser();
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser);
    }



    /**
     * Holds a post row's children, looked up once by id when the row is inflated, so binding only
     * sets content and listeners.
     */
    public static class FeedItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView profileImage;
        public ImageView image;
        public ImageView playIcon;
        public TextView screenName;
        public TextView description;
        public ImageView shareButton;
        public ImageView repeatButton;
        public ImageView downloadButton;
        public TextView profileName;
        public ImageView deleteButton;
        public RelativeLayout pagerArea;

        public FeedItemViewHolder(View itemView) {
            super(itemView);
            this.profileImage = itemView.findViewById(R.id.profile_image);
            this.profileName = itemView.findViewById(R.id.profileName);
            this.screenName = itemView.findViewById(R.id.screenName);
            this.description = itemView.findViewById(R.id.description);
            this.image = itemView.findViewById(R.id.image);
            this.playIcon = itemView.findViewById(R.id.tv_play);
            this.pagerArea = itemView.findViewById(R.id.rl_pager_area);
            this.shareButton = itemView.findViewById(R.id.ic_share);
            this.repeatButton = itemView.findViewById(R.id.ic_repeat);
            this.downloadButton = itemView.findViewById(R.id.ic_download);
            this.deleteButton = itemView.findViewById(R.id.ic_delete);
        }
    }
}
