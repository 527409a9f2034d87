package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Stand-in for the ad SDK (not served here): initialisation reaches no ad server; it completes on
 * the main looper and hands the listener an empty status.
 */
public class MobileAds {
    private static InitializationStatus initializationStatus;

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            initializationStatus = new InitializationStatus() { };
            listener.onInitializationComplete(initializationStatus);
        });
    }

    /** Null until initialisation has completed. */
    public static InitializationStatus getInitializationStatus() {
        return initializationStatus;
    }
}
