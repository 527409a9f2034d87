/*
 * Reward listener passed to the rewarded ad's show call; it only keeps the activity and declares
 * no methods.
 */
package app.ui;

import app.retweet.twitter.TwitterActivity;

public class TwitterRewardListener implements com.google.android.gms.ads.OnUserEarnedRewardListener {
    public final TwitterActivity activity;

    public TwitterRewardListener(TwitterActivity activity) {
        this.activity = activity;
    }
}
