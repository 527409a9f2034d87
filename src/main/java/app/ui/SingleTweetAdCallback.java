/*
 * Content callback for the single-post interstitial; each handler is empty, and the load callback
 * argument is discarded.
 */
package app.ui;

public class SingleTweetAdCallback extends com.google.android.gms.ads.FullScreenContentCallback {
    public SingleTweetAdCallback(SingleTweetAdLoadCallback loadCallback) {
    }

    @Override
    public void onAdDismissedFullScreenContent() {
    }

    @Override
    public void onAdFailedToShowFullScreenContent(com.google.android.gms.ads.AdError adError) {

    }

    @Override
    public void onAdImpression() {
    }

    @Override
    public void onAdShowedFullScreenContent() {
    }
}
