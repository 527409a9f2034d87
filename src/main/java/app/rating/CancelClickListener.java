package app.rating;

import android.app.Activity;
import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final RatingFragment fragment;

    public CancelClickListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        // Runs dismiss() first. The activity is finished only if the fragment is still attached, because
        // getActivity() returns null after detach.
        fragment.dismiss();
        Activity activity = fragment.getActivity();
        if (activity != null) {
            activity.finish();
        }
    }
}
