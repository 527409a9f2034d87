/*
 * Receives app-open ad load results and stores a loaded ad in appOpenManager.appOpenAd for later
 * use.
 */
package app.retweet.billing;

import app.retweet.utils.AppOpenManager;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

public class
AppOpenAdLoadCallback extends AppOpenAd.AppOpenAdLoadCallback {

    public final AppOpenManager appOpenManager;

    public AppOpenAdLoadCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    /**
     * A failed load changes nothing, so appOpenAd keeps whatever value it held before.
     */
    @Override
    public void
    onAdFailedToLoad(LoadAdError loadAdError) { }

    // Keeps the loaded ad so the manager can show it later.
    @Override
    public void
    onAdLoaded(AppOpenAd appOpenAd) {
        appOpenManager.appOpenAd = appOpenAd;
    }
}
