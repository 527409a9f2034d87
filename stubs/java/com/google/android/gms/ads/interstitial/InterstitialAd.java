package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenAdStandIn;

/**
 * Stand-in for the ad SDK (not served here): a load hands back a blank placeholder ad on the main
 * looper; show() reports it shown, seen and dismissed at once, with nothing drawn.
 */
public class InterstitialAd extends FullScreenAdStandIn {
    InterstitialAd() {
    }

    public static void load(Context context, String adUnitId, AdRequest adRequest, InterstitialAdLoadCallback loadCallback) {
        onMainLooper(() -> loadCallback.onAdLoaded(new InterstitialAd()));
    }

    public void show(Activity activity) {
        reportShown();
    }
}
