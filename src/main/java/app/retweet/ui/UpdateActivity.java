/*
 * Activity that asks Google Play for update info on creation and, through UpdateSuccessListener,
 * starts an immediate update when one is allowed. A single AppUpdateManager field, created in
 * onCreate, is shared with the click and success listeners. The install-state listener is
 * registered in onCreate. It is removed when an install reports INSTALLED, and again in onDestroy.
 * When the listener sees a finished download, a snackbar offers an Install action that calls
 * completeUpdate.
 */
package app.retweet.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.retweetit.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;

public class UpdateActivity extends AppCompatActivity {
    public static final int DEFAULT_INDEX = 0;
    /**
     * Log tag used by the install listener and by onActivityResult.
     */
    public String tag = "BaseActivity";
    /**
     * Null until onCreate runs; CompleteUpdateClickListener and UpdateSuccessListener both read it
     * from this field.
     */
    public AppUpdateManager appUpdateManager;
    /**
     * Kept in a field so the very same instance goes to registerListener and unregisterListener; a
     * new instance would not be removed.
     */
    public InstallStateUpdatedListener installStateListener = new InstallStateUpdatedListener() {
        @Override
        public void onStateUpdate(InstallState update) {
            // Three cases on state.installStatus(). DOWNLOADED shows a snackbar with an Install
            // action, INSTALLED passes this listener to unregisterListener, and anything else is only
            // logged.
            InstallState state = (InstallState) update;
            if (state.installStatus() == InstallStatus.DOWNLOADED) {
                UpdateActivity updateActivity = UpdateActivity.this;
                int index = UpdateActivity.DEFAULT_INDEX;
                // If the layout has no coordinatorlayout view, this is null, and Snackbar.make
                // throws IllegalArgumentException.
                View findViewById = updateActivity.findViewById(R.id.coordinatorlayout);
                String string = updateActivity.getString(R.string.updated_successfully);
                Snackbar.make(findViewById, string, Snackbar.LENGTH_LONG).setAction("Install", new CompleteUpdateClickListener(updateActivity)).show();
            } else if (state.installStatus() == InstallStatus.INSTALLED) {
                AppUpdateManager updateManager = UpdateActivity.this.appUpdateManager;
                if (updateManager != null) {
                    updateManager.unregisterListener(UpdateActivity.this.installStateListener);
                    return;
                }
                return;
            } else {
                Log.i(UpdateActivity.this.tag, new StringBuilder("InstallStateUpdatedListener: state: ").append(state.installStatus()).toString());
            }
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, because the calls below and onDestroy all use this field.
        this.appUpdateManager = AppUpdateManagerFactory.create(this);
        // Registered before the info request, so install state reports from this point on reach
        // the listener.
        this.appUpdateManager.registerListener(this.installStateListener);
        Task<AppUpdateInfo> infoTask = this.appUpdateManager.getAppUpdateInfo();
        // The success callback runs on the main thread, where it may launch the update flow with
        // this activity. No failure listener is attached, so a failed request does nothing.
        infoTask.addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 5000 is the request code UpdateSuccessListener passes to startUpdateFlowForResult. -1 is
        // RESULT_OK, so any other result, such as a cancel (0), is logged as a failure.
        if (requestCode == 5000 && resultCode != -1) {
            Log.e(this.tag, "onActivityResult: app download failed");
        }
    }

    @Override
    public void onDestroy() {
        // The update manager outlives this screen, so the listener that holds it is handed back.
        this.appUpdateManager.unregisterListener(this.installStateListener);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }
}
