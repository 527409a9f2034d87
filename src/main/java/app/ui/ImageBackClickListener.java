/*
 * View click handler that runs the image activity's back handling, as a system back press would.
 */
package app.ui;

import android.view.View;

import app.retweet.twitter.ImageViewActivity;

public final class ImageBackClickListener implements View.OnClickListener {
    public final ImageViewActivity activity;

    public ImageBackClickListener(ImageViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View it) {
        activity.onBackPressed();
    }
}
