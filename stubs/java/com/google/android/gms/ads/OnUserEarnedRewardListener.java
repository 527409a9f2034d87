package com.google.android.gms.ads;

/**
 * Stand-in for the ad SDK (not served here): the listener a rewarded ad is shown with. The SDK's
 * one has onUserEarnedReward(RewardItem); the app's only listener declares no method, and the
 * stand-in's rewarded ad earns no reward, so it declares none.
 */
public interface OnUserEarnedRewardListener {
}
