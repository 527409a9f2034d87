/*
 * Fills a pre-inflated native ad layout from a loaded NativeAd and puts it into a container. When
 * the ad loader delivers an ad, onNativeAdLoaded finds the NativeAdView inside the stored layout
 * and copies the headline, store or advertiser, body, call to action, star rating and icon into
 * its child views. It registers those views with the ad view, attaches the ad, and replaces the
 * container's children with the layout. The layout and container come from the constructor and are
 * reused for each ad delivered.
 */
package app.retweet.feed;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.retweetit.R;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

public class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {
    public final SingleTweetFragment fragment;
    public final RelativeLayout layout;
    public final FrameLayout adContainer;

    public NativeAdBinder(SingleTweetFragment fragment, RelativeLayout layout, FrameLayout adContainer) {
        this.fragment = fragment;
        this.layout = layout;
        this.adContainer = adContainer;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        // A null layout drops the ad without touching the container.
        RelativeLayout layout = this.layout;
        if (layout != null) {
            NativeAdView adView = (NativeAdView) layout.findViewById(R.id.native_ad_view);

            // Starts as the store name; the branch below replaces it with the advertiser, or with
            // an empty string when neither is present.
            String secondaryText = nativeAd.getStore();
            String advertiser = nativeAd.getAdvertiser();
            String headline = nativeAd.getHeadline();
            String body = nativeAd.getBody();
            String callToAction = nativeAd.getCallToAction();
            Double starRating = nativeAd.getStarRating();
            NativeAd.Image icon = nativeAd.getIcon();

            TextView primaryView = (TextView) adView.findViewById(R.id.primary);
            TextView secondaryView = (TextView) adView.findViewById(R.id.secondary);
            TextView bodyView = (TextView) adView.findViewById(R.id.body);
            RatingBar ratingBar = (RatingBar) adView.findViewById(R.id.rating_bar);
            // The rating bar only displays stars, so it is disabled to stop the user changing
            // them.
            ratingBar.setEnabled(false);
            Button callToActionView = (Button) adView.findViewById(R.id.cta);
            ImageView iconView = (ImageView) adView.findViewById(R.id.icon);
            MediaView mediaView = (MediaView) adView.findViewById(R.id.media_view);
            ConstraintLayout background = (ConstraintLayout) adView.findViewById(R.id.background);

            // Registering the asset views lets the ad SDK handle clicks on them and attribute them
            // to this ad.
            adView.setCallToActionView(callToActionView);
            adView.setHeadlineView(primaryView);
            adView.setMediaView(mediaView);
            secondaryView.setVisibility(View.VISIBLE);

            // The secondary line shows the store when the ad has only a store, otherwise the advertiser
            if (!TextUtils.isEmpty(nativeAd.getStore()) && TextUtils.isEmpty(nativeAd.getAdvertiser())) {
                // Example: store "S" with no advertiser uses the store view; store "S" with
                // advertiser "A" goes to the next branch and shows "A".
                adView.setStoreView(secondaryView);
            } else if (!TextUtils.isEmpty(advertiser)) {
                adView.setAdvertiserView(secondaryView);
                secondaryText = advertiser;
            } else {
                // With neither store nor advertiser, the secondary line gets empty text when no
                // rating replaces it.
                secondaryText = "";
            }

            primaryView.setText(headline);
            callToActionView.setText(callToAction);

            // A positive rating replaces the secondary text with stars out of 5, e.g. 4.5 shows
            // four and a half stars. A null or 0.0 rating keeps the text line and hides the bar.
            if (starRating != null && starRating > 0.0) {
                secondaryView.setVisibility(View.GONE);
                ratingBar.setVisibility(View.VISIBLE);
                ratingBar.setMax(5);
                ratingBar.setRating(starRating.floatValue());
                adView.setStarRatingView(ratingBar);
            } else {
                secondaryView.setText(secondaryText);
                secondaryView.setVisibility(View.VISIBLE);
                ratingBar.setVisibility(View.GONE);
            }

            if (icon != null) {
                iconView.setVisibility(View.VISIBLE);
                iconView.setImageDrawable(icon.getDrawable());
            } else {
                iconView.setVisibility(View.GONE);
            }

            // The body is filled and registered only when the layout contains a body view.
            if (bodyView != null) {
                bodyView.setText(body);
                adView.setBodyView(bodyView);
            }

            // This is called after every asset view is filled and registered, so the ad binds to
            // the finished view.
            adView.setNativeAd(nativeAd);
            // Clearing first leaves one ad in the slot and detaches the layout if it was already
            // added, since addView rejects a child that still has a parent.
            this.adContainer.removeAllViews();
            this.adContainer.addView(this.layout);
        }
    }
}
