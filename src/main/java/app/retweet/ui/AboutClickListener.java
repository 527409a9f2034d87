/*
 * Click handler that closes the about screen by calling its onBackPressed whenever the view it is
 * attached to is tapped.
 */
package app.retweet.ui;

import android.view.View;

import app.retweet.AboutActivity;

public final class AboutClickListener implements View.OnClickListener {
    public final AboutActivity activity;

    public AboutClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
