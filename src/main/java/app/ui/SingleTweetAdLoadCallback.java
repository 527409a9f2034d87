/*
 * Keeps SingleTweetActivity.interstitialAd pointing at the latest loaded ad, or null after a
 * failed load, so the activity can check it before showing.
 */
package app.ui;

import app.retweet.twitter.SingleTweetActivity;

public class SingleTweetAdLoadCallback extends com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback {
    public final SingleTweetActivity activity;

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
        this.activity.interstitialAd = null;
    }

    @Override
    public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd ad) {
        activity.interstitialAd = ad;
        // The empty content callback is attached to each ad as soon as it loads.
        ad.setFullScreenContentCallback(new SingleTweetAdCallback(this));
    }

    public SingleTweetAdLoadCallback(SingleTweetActivity activity) {
        this.activity = activity;
    }
}
