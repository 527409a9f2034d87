package com.google.android.gms.ads.initialization;

/**
 * Stand-in for the ad SDK (not served here): the status of a completed initialisation. The app
 * reads nothing from it, so it declares nothing.
 */
public interface InitializationStatus {
}
