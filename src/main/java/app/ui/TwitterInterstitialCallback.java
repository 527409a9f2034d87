/*
 * Content callback for the rewarded ad that clears TwitterActivity.rewardedAd once the ad is
 * shown, so AdDialogClickListener falls back to its no-ad toast until another ad loads.
 */
package app.ui;

public class TwitterInterstitialCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public final TwitterLoadCallback loader;

    public TwitterInterstitialCallback(TwitterLoadCallback loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {
    }

    @Override
    public void onAdShowedFullScreenContent() {
        loader.activity.rewardedAd = null;
    }
}
