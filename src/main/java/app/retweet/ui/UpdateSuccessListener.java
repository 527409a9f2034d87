/*
 * Handles the update info that UpdateActivity requests in onCreate. When Play reports an available
 * update that may be installed immediately, it launches the full-screen update flow on that
 * activity.
 */
package app.retweet.ui;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateActivity activity;

    public UpdateSuccessListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo appUpdateInfo) {
        UpdateActivity updateActivity = this.activity;
        // Both checks must hold; with no update, or one that does not allow the immediate type,
        // nothing happens.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            try {
                // onActivityResult checks for request code 5000 to log a failed or cancelled
                // update.
                updateActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, updateActivity, 5000);
            } catch (IntentSender.SendIntentException e) {
                // If the flow cannot be launched, the trace is printed and nothing is retried.
                e.printStackTrace();
            }
        }
    }
}
