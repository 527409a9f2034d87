package app.retweet.ui;

import android.content.IntentSender;

public final class UpdateSuccessListener implements e.c.b.d.a.h.b_2 {
    public final UpdateActivity activity;

    public UpdateSuccessListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void b(Object result) {
        UpdateActivity updateActivity = this.activity;
        e.c.b.d.a.a.a appUpdateInfo = (e.c.b.d.a.a.a) result;
        // The request code 5000 must match the one UpdateActivity.onActivityResult checks, or a
        // failed result is not logged.
        if (appUpdateInfo.o() == 2 && appUpdateInfo.j(e.c.b.d.a.a.c_2.c(1)) != null) {
            try {
                updateActivity.appUpdateManager.d(appUpdateInfo, 1, updateActivity, 5000);
            } catch (IntentSender.SendIntentException e) {
                e.printStackTrace();
            }
        }
    }
}
