package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): why an ad failed to load. The stand-in's loads
 * never fail.
 */
public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
