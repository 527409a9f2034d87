package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK (not served here): told when MobileAds.initialize has completed.
 */
public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
