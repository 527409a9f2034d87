/*
 * Click handler that closes the privacy policy screen by calling its onBackPressed, just like the
 * system back action.
 */
package app.retweet.ui;

import android.view.View;

import app.retweet.PrivacyPolicy;

public final class PrivacyPolicyClickListener implements View.OnClickListener {
    public final PrivacyPolicy activity;

    public PrivacyPolicyClickListener(PrivacyPolicy activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
