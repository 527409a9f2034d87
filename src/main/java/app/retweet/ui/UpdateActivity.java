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

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.retweetit.R;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.play.core.install.InstallState;

import e.c.b.c.x.o;
import e.c.b.c.x.p;
import e.c.b.d.a.a.u;

/**
 * onCreate hands installStateListener to the update manager and then requests update info.
 * UpdateSuccessListener may then start a flow with request code 5000.
 */
public class UpdateActivity extends c.b.c.h_2 {
    public static final int DEFAULT_INDEX = 0;
    public String tag = "BaseActivity";
    public e.c.b.d.a.a.b_2 appUpdateManager;
    public e.c.b.d.a.d.a installStateListener = new e.c.b.d.a.d.a() {
        @Override
        public void a(Object update) {
            // Three cases on state.c(). 11 shows a snackbar with an Install action, 4 passes this
            // listener to e, and anything else is only logged.
            InstallState state = (InstallState) update;
            if (state.c() == 11) {
                UpdateActivity updateActivity = UpdateActivity.this;
                int index = UpdateActivity.DEFAULT_INDEX;
                // If the layout has no coordinatorlayout view, this is null, the walk finds
                // nothing, and the exception below is thrown.
                View findViewById = updateActivity.findViewById(R.id.coordinatorlayout);
                String string = updateActivity.getString(R.string.updated_successfully);
                int[] attrs = Snackbar.t;
                ViewGroup viewGroup = null;
                View view = findViewById;
                // Walk up to a CoordinatorLayout or the content frame to host the snackbar
                while (true) {
                    if (!(view instanceof CoordinatorLayout)) {
                        if (view instanceof FrameLayout) {
                            if (view.getId() == android.R.id.content) {
                                viewGroup = (ViewGroup) view;
                                break;
                            }
                            // A FrameLayout other than the content frame is only a fallback. The
                            // walk goes on, and a later CoordinatorLayout or content frame
                            // replaces it.
                            viewGroup = (ViewGroup) view;
                        }
                        if (view != null) {
                            ViewParent parent = view.getParent();
                            view = parent instanceof View ? (View) parent : null;
                        }
                        if (view == null) {
                            break;
                        }
                    } else {
                        viewGroup = (ViewGroup) view;
                        break;
                    }
                }
                if (viewGroup != null) {
                    Context context = viewGroup.getContext();
                    LayoutInflater inflater = LayoutInflater.from(context);
                    TypedArray obtainStyledAttributes = context.obtainStyledAttributes(Snackbar.t);
                    int resourceId = obtainStyledAttributes.getResourceId(0, -1);
                    int resourceId2 = obtainStyledAttributes.getResourceId(1, -1);
                    // Both ids are read before recycling. The mtrl layout is used only when both
                    // attributes resolve, and the design layout otherwise.
                    obtainStyledAttributes.recycle();
                    SnackbarContentLayout snackbarContentLayout = (SnackbarContentLayout) inflater.inflate((resourceId != -1 && resourceId2 != -1) ? R.layout.mtrl_layout_snackbar_include : R.layout.design_layout_snackbar_include, viewGroup, false);
                    Snackbar snackbar = new Snackbar(context, viewGroup, snackbarContentLayout, snackbarContentLayout);
                    ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getMessageView().setText(string);
                    snackbar.e_4 = 0;
                    CompleteUpdateClickListener listener = new CompleteUpdateClickListener(updateActivity);
                    TextView actionView = ((SnackbarContentLayout) snackbar.c_4.getChildAt(0)).getActionView();
                    if (TextUtils.isEmpty("Install")) {
                        actionView.setVisibility(8);
                        actionView.setOnClickListener(null);
                        snackbar.s = false;
                    } else {
                        snackbar.s = true;
                        actionView.setVisibility(0);
                        actionView.setText("Install");
                        actionView.setOnClickListener(new o(snackbar, listener));
                    }
                    p manager = p.b();
                    int duration = snackbar.i();
                    p.b_2 callback = snackbar.n;
                    // Every read and write of manager.c and manager.d in this block happens while
                    // holding manager.a.
                    synchronized (manager.a) {
                        if (manager.c(callback)) {
                            p.c_2 record = manager.c;
                            record.b = duration;
                            manager.b.removeCallbacksAndMessages(record);
                            manager.g(manager.c);
                        } else {
                            if (manager.d(callback)) {
                                manager.d.b = duration;
                            } else {
                                manager.d = new p.c_2(duration, callback);
                            }
                            p.c_2 currentRecord = manager.c;
                            if (currentRecord == null || !manager.a(currentRecord, 4)) {
                                manager.c = null;
                                manager.h();
                            }
                        }
                    }
                    return;
                }
                // Reached only when no CoordinatorLayout or FrameLayout lies on the path from the
                // view to the root.
                throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
            } else if (state.c() == 4) {
                e.c.b.d.a.a.b_2 updateManager = UpdateActivity.this.appUpdateManager;
                if (updateManager != null) {
                    updateManager.e(UpdateActivity.this.installStateListener);
                    return;
                }
                return;
            } else {
                // For example, this logs "InstallStateUpdatedListener: state: 2".
                Log.i(UpdateActivity.this.tag, new StringBuilder("InstallStateUpdatedListener: state: ").append(state.c()).toString());
            }
        }


    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        u component;
        // Lazily create the shared update component once per process
        synchronized (e.c.b.c.a.class) {
            if (e.c.b.c.a.a_4 == null) {
                Context applicationContext;
                // The process-wide component keeps the application context rather than this
                // activity, so it does not hold the first activity alive. The activity is used
                // only when getApplicationContext() returns null.
                e.c.b.d.a.a.g_2 module = new e.c.b.d.a.a.g_2((applicationContext = getApplicationContext()) == null ? this
                        : applicationContext);
                e.c.b.c.a.f0(module, e.c.b.d.a.a.g_2.class);
                e.c.b.c.a.a_4 = new u(module);
            }
            component = e.c.b.c.a.a_4;
        }
        this.appUpdateManager = component.f.a();
        // The listener is handed over before the info task starts, so it is in place before
        // UpdateSuccessListener can start a flow.
        this.appUpdateManager.c(this.installStateListener);
        e.c.b.d.a.h.m<e.c.b.d.a.a.a> infoTask = this.appUpdateManager.b();
        infoTask.b(e.c.b.d.a.h.c_2.a, new UpdateSuccessListener(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -1 is Activity.RESULT_OK, so any other result for request 5000 is logged as a failure,
        // including a cancel (0).
        if (requestCode == 5000 && resultCode != -1) {
            Log.e(this.tag, "onActivityResult: app download failed");
        }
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
