/*
 * Keeps the child views of one small native ad row so FeedAdapter can fill and register them on
 * each bind without searching again. This layout has no body text; the medium ad holder adds that.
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

public class AdViewHolder extends RecyclerView.ViewHolder {
    public NativeAdView nativeAdView;
    public TextView headlineView;
    public TextView advertiserView;
    public RatingBar starRatingView;
    public Button callToActionView;
    public ImageView iconView;
    public MediaView mediaView;

    public AdViewHolder(View itemView) {
        super(itemView);
        this.nativeAdView = itemView.findViewById(R.id.native_ad_view);
        this.headlineView = itemView.findViewById(R.id.primary);
        this.advertiserView = itemView.findViewById(R.id.secondary);
        this.starRatingView = itemView.findViewById(R.id.rating_bar);
        // The rating bar must exist in the layout, since it is used straight away; it is disabled
        // so taps cannot change the rating it shows.
        starRatingView.setEnabled(false);
        this.callToActionView = itemView.findViewById(R.id.cta);
        this.iconView = itemView.findViewById(R.id.icon);
        this.mediaView = itemView.findViewById(R.id.media_view);
        ConstraintLayout background = itemView.findViewById(R.id.background);
    }
}
