package app.retweet.ui;

import android.content.IntentSender;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateOptions;

public final class UpdateSuccessListener implements OnSuccessListener<AppUpdateInfo> {
    public final UpdateActivity activity;

    public UpdateSuccessListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onSuccess(AppUpdateInfo result) {
        UpdateActivity updateActivity = this.activity;
        AppUpdateInfo appUpdateInfo = (AppUpdateInfo) result;
        // The request code 5000 must match the one UpdateActivity.onActivityResult checks, or a
        // failed result is not logged.
        if (appUpdateInfo.updateAvailability() == 2 && appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(1))) {
            try {
                updateActivity.appUpdateManager.startUpdateFlowForResult(appUpdateInfo, 1, updateActivity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
