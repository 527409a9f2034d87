package app.retweet.ui;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import app.retweet.SettingsActivity2;

public final class RateAppPreferenceListener implements Preference.e_2 {
    public final SettingsActivity2.SettingsFragment settingsFragment;

    public RateAppPreferenceListener(SettingsActivity2.SettingsFragment settingsFragment) {
        this.settingsFragment = settingsFragment;
    }

    @Override
    public final boolean a(Preference preference) {
        Fragment fragment = this.settingsFragment;
        int index = SettingsActivity2.SettingsFragment.index;
        // getActivity() is null while the fragment is not attached, and that value is passed on
        // unchecked.
        c.s.m.X(fragment.getActivity());
        return true;
    }
}
