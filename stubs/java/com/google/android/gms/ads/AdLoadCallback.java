package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): told when a full-screen ad has loaded or failed to.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError loadAdError) {
    }
}
