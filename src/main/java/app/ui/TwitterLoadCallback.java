/*
 * Publishes a loaded rewarded ad on TwitterActivity.rewardedAd and attaches the callback that
 * clears it after showing; a failed load sets the field to null.
 */
package app.ui;

import app.retweet.twitter.TwitterActivity;

public class TwitterLoadCallback extends com.google.android.gms.ads.rewarded.RewardedAdLoadCallback {
    public final TwitterActivity activity;

    @Override
    public void onAdLoaded(com.google.android.gms.ads.rewarded.RewardedAd ad) {
        activity.rewardedAd = ad;
        // The content callback keeps this loader so it can reach the activity.
        ad.setFullScreenContentCallback(new TwitterInterstitialCallback(this));
    }

    public TwitterLoadCallback(TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError loadError) {
        this.activity.rewardedAd = null;
    }
}
