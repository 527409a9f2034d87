package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): a request for an ad. No server reads it, so it
 * carries nothing.
 */
public class AdRequest {
    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        /** Test devices only matter to the ad server, which the stand-in has not. */
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
