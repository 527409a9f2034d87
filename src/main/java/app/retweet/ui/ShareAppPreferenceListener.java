/*
 * Preference click handler that builds a plain-text share intent and shows a system chooser. The
 * subject is the app name, and the body is a short message followed by the store link.
 */
package app.retweet.ui;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.retweet.SettingsActivity2;
import app.retweetit.R;

public final class ShareAppPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity2.SettingsFragment settingsFragment;

    public ShareAppPreferenceListener(SettingsActivity2.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        int index = SettingsActivity2.SettingsFragment.DEFAULT_VALUE;
        // getActivity is null when the fragment is detached; getString below would then throw, and
        // the catch swallows it.
        Context context = fragment.getActivity();
        try {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("text/plain");
            intent.putExtra("android.intent.extra.SUBJECT", context.getString(R.string.app_name_release));
            String shareMessage = "\nHi, I am using " + context.getString(R.string.app_name_release) + " app\n\n";
            intent.putExtra("android.intent.extra.TEXT", shareMessage + "https://play.google.com/store/apps/details?id=app.retweetit");
            context.startActivity(Intent.createChooser(intent, "choose one"));
        } catch (Exception e) {
        }
        // The click counts as handled whether or not sharing started.
        return true;
    }
}
