package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the ad SDK (not served here): what its full-screen ads (app-open, interstitial,
 * rewarded) share in this stand-in. Callbacks come on the main looper, as the SDK's do; a shown ad
 * is reported shown, seen and dismissed at once, with nothing drawn.
 */
public abstract class FullScreenAdStandIn {
    private FullScreenContentCallback fullScreenContentCallback;

    public static void onMainLooper(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    public void setFullScreenContentCallback(FullScreenContentCallback fullScreenContentCallback) {
        this.fullScreenContentCallback = fullScreenContentCallback;
    }

    protected void reportShown() {
        FullScreenContentCallback callback = fullScreenContentCallback;
        if (callback != null) {
            onMainLooper(() -> {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
                callback.onAdDismissedFullScreenContent();
            });
        }
    }
}
