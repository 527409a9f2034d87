/*
 * View click handler that sends the profile screen through its own back handling, the same path as
 * a system back press.
 */
package app.ui;

import android.view.View;

import app.retweet.twitter.ProfileFeedActivity;

public final class ProfileBackClickListener implements View.OnClickListener {
    public final ProfileFeedActivity activity;

    public ProfileBackClickListener(ProfileFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
