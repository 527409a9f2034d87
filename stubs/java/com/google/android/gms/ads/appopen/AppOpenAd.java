package com.google.android.gms.ads.appopen;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

/**
 * Stand-in for the ad SDK (not served here): a load hands back a blank placeholder ad on the main
 * looper; show() reports it shown, seen and dismissed at once, with nothing drawn.
 */
public class AppOpenAd extends FullScreenAdStandIn {
    AppOpenAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, AppOpenAdLoadCallback loadCallback) {
        onMainLooper(() -> loadCallback.onAdLoaded(new AppOpenAd()));
    }

    public void show(Activity activity) {
        reportShown();
    }

    /** Told when an app-open ad has loaded. */
    public abstract static class AppOpenAdLoadCallback extends AdLoadCallback<AppOpenAd> {
    }
}
