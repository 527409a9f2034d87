/*
 * Dialog button handler that shows the activity's loaded rewarded ad, or a long toast when no ad
 * is loaded.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.Toast;

import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

public final class AdDialogClickListener implements DialogInterface.OnClickListener {
    public final TwitterActivity activity;

    public AdDialogClickListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int progress) {
        com.google.android.gms.ads.rewarded.RewardedAd rewardedAd = activity.rewardedAd;
        // rewardedAd stays null until a load succeeds, and TwitterInterstitialCallback clears it
        // once the ad is shown.
        if (rewardedAd != null) {
            rewardedAd.show(activity, new TwitterRewardListener(activity));
            return;
        }

        // 1 is the value of Toast.LENGTH_LONG.
        Toast.makeText(activity, activity.getString(R.string.message_no_ad_available), 1).show();
    }
}
