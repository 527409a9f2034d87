/*
 * Click handler for the snackbar's Install action: it asks the activity's update manager to finish
 * an update whose download has completed.
 */
package app.retweet.ui;

import android.view.View;

import com.google.android.play.core.appupdate.AppUpdateManager;

public final class CompleteUpdateClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public CompleteUpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUpdateManager updateManager = this.activity.appUpdateManager;
        // The manager is assigned in onCreate, so a null here skips the call instead of throwing.
        if (updateManager != null) {
            updateManager.completeUpdate();
        }
    }
}
