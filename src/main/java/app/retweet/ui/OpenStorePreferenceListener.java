/*
 * Preference click handler that opens the app's store page through AppHelper, using the settings
 * fragment's host activity as the context.
 */
package app.retweet.ui;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.retweet.SettingsActivity2;
import app.retweet.util.AppHelper;

public final class OpenStorePreferenceListener implements Preference.OnPreferenceClickListener {
    public final SettingsActivity2.SettingsFragment settingsFragment;

    public OpenStorePreferenceListener(SettingsActivity2.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        Fragment fragment = this.settingsFragment;
        int index = SettingsActivity2.SettingsFragment.DEFAULT_VALUE;
        AppHelper.openStorePage(fragment.getActivity());
        // Returning true marks the click as handled, so the preference runs no default action of
        // its own.
        return true;
    }
}
