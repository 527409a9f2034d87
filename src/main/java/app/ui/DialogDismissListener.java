/*
 * Dialog button handler that closes the dialog held in the activity's dialog field, ignoring its
 * own arguments.
 */
package app.ui;

import android.content.DialogInterface;

import app.retweet.twitter.TwitterActivity;

public final class DialogDismissListener implements DialogInterface.OnClickListener {
    public final TwitterActivity activity;

    public DialogDismissListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Throws if activity.dialog was never assigned.
        activity.dialog.dismiss();
    }
}
