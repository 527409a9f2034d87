/*
 * Preference click handler that opens the PrivacyPolicy activity from the settings fragment.
 */
package app.retweet.ui;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.retweet.PrivacyPolicy;
import app.retweet.SettingsActivity2;

public final class PrivacyPolicyPreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity2.SettingsFragment settingsFragment;

    public PrivacyPolicyPreferenceListener(SettingsActivity2.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        int index = SettingsActivity2.SettingsFragment.DEFAULT_VALUE;
        // The intent is built against the host activity and started through the fragment, so the
        // fragment must be attached; otherwise getActivity returns null.
        fragment.startActivity(new Intent(fragment.getActivity(), PrivacyPolicy.class));
        // True tells the preference the click was consumed.
        return true;
    }
}
