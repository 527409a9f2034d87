/*
 * Click handler that opens the store page and then records in "MyPref" that the app was rated; the
 * sheet stays open.
 */
package app.rating;

import android.view.View;

import app.prefs.PrefsHelper;

import app.retweet.util.AppHelper;

import java.util.Objects;

public final class SubmitClickListener implements View.OnClickListener {
    public final RatingFragment fragment;

    public SubmitClickListener(RatingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AppHelper.openStorePage(fragment.getActivity());
        // Called for its side effect of setting PrefsHelper.appContext, which the next line reads;
        // if an instance already exists, the earlier context is used.
        Objects.requireNonNull(PrefsHelper.getInstance(this.fragment.getActivity()));
        PrefsHelper.appContext.getSharedPreferences("MyPref", 0).edit().putBoolean("did_rated_app", true).apply();
    }
}
