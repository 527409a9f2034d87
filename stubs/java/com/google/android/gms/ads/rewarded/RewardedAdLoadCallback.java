package com.google.android.gms.ads.rewarded;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Stand-in for the ad SDK (not served here): told when a rewarded ad has loaded.
 */
public abstract class RewardedAdLoadCallback extends AdLoadCallback<RewardedAd> {
}
