/*
 * View click handler that forwards to the single-post activity's back handling, matching a system
 * back press.
 */
package app.ui;

import android.view.View;

import app.retweet.twitter.SingleTweetActivity;

public final class SingleTweetBackClickListener implements View.OnClickListener {
    public final SingleTweetActivity activity;

    public SingleTweetBackClickListener(SingleTweetActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
