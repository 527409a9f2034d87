package app.retweet.ui;

import android.view.View;

public final class CompleteUpdateClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public CompleteUpdateClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        e.c.b.d.a.a.b_2 updateManager = this.activity.appUpdateManager;
        // appUpdateManager is assigned in onCreate, so a click before that does nothing.
        if (updateManager != null) {
            updateManager.a();
        }
    }
}
