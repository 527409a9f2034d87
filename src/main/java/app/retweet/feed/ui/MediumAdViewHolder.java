/*
 * Caches the views of one medium native ad row for FeedAdapter, which registers them with the
 * NativeAdView and fills them with the ad's headline, secondary text, rating, call to action,
 * icon, media and body. Lookups happen once here, so binding a recycled row needs no searching.
 */
package app.retweet.feed.ui;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.retweetit.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public class MediumAdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView advertiserView;
    public TextView bodyView;
    public RatingBar starRatingView;
    public Button callToActionView;
    public ImageView iconView;
    public MediaView mediaView;

    public MediumAdViewHolder(View itemView) {
        super(itemView);
        this.nativeAdView = itemView.findViewById(R.id.native_ad_view);
        this.headlineView = itemView.findViewById(R.id.primary);
        this.advertiserView = itemView.findViewById(R.id.secondary);
        // May be null when the layout has no body view; the adapter checks before using it.
        this.bodyView = itemView.findViewById(R.id.body);
        this.starRatingView = itemView.findViewById(R.id.rating_bar);
        // Disabled so the stars only display the ad's rating and taps cannot change it.
        starRatingView.setEnabled(false);
        this.callToActionView = itemView.findViewById(R.id.cta);
        this.iconView = itemView.findViewById(R.id.icon);
        this.mediaView = itemView.findViewById(R.id.media_view);
        ConstraintLayout background = itemView.findViewById(R.id.background);
    }
}
