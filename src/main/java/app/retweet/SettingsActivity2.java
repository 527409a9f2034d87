/*
 * Hosts the settings screen. The activity places a SettingsFragment into the settings container
 * and enables the action bar's up arrow. The fragment inflates the preference tree from XML and
 * attaches behaviour to individual preferences by key. Theme, autoplay and the link-style entries
 * (privacy, share, other apps, rate) each get a listener from the ui package, while the
 * storage-path and about entries only get summaries.
 */
package app.retweet;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;

import androidx.annotation.Nullable;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.SwitchPreference;

import app.retweet.ui.*;
import app.retweetit.R;

public final class SettingsActivity2 extends AppCompatActivity {
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView((int) R.layout.settings_activity);
        // Runs only on first creation. After a configuration change the fragment manager restores
        // the existing fragment, and replacing it again would discard that restored instance for a
        // new one.
        if (savedInstanceState == null) {
            FragmentTransaction backStackRecord = getSupportFragmentManager().beginTransaction();
            backStackRecord.replace((int) R.id.settings, new SettingsFragment(), null);
            backStackRecord.commit();
        }
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns null when the theme provides no action bar, hence the check.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    public static final class SettingsFragment extends PreferenceFragmentCompat {
        public static final int DEFAULT_VALUE = 0;

        @Override
        public void onCreatePreferences(@Nullable Bundle savedInstanceState, @Nullable String rootKey) {
            addPreferencesFromResource(R.xml.root_preferences);
            ListPreference themePreference = findPreference(getString(R.string.key_theme));
            // Each findPreference result is checked because it is null when the key is missing
            // from root_preferences.
            if (themePreference != null) {
                themePreference.setOnPreferenceChangeListener(new ThemeChangeListener(this));
            }
            Preference preferenceStoragePath = findPreference(getString(R.string.key_status_path));
            if (preferenceStoragePath != null) {
                // The summary is built as the app-specific pictures directory, a slash, the app
                // folder name, and a trailing slash, for example <pictures dir>/<folder>/.
                StringBuilder storagePath = new StringBuilder();
                Activity activity = getActivity();
                storagePath.append(activity == null ? null : activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES));
                storagePath.append('/');
                storagePath.append(getString(R.string.app_folder_name));
                storagePath.append('/');
                ((Preference) preferenceStoragePath).setSummary(storagePath.toString());
            }
            SwitchPreference autoplay = findPreference(getString(R.string.key_autoplay_video));
            if (autoplay != null) {
                // The listener is given the switch itself rather than the fragment.
                autoplay.setOnPreferenceChangeListener(new VideoAutoPlayListener(autoplay));
            }
            Preference aboutPreference = findPreference("about_app");
            if (aboutPreference != null) {
                String about = getString(R.string.about);
                // The version shown here is a fixed string, the same one AboutActivity displays.
                aboutPreference.setSummary(getString(R.string.version) + " : 4.4.5 (40)");
            }
            Preference privacyPreference = findPreference("privacy_policy");
            if (privacyPreference != null) {
                privacyPreference.setOnPreferenceClickListener(new PrivacyPolicyPreferenceListener(this));
            }
            Preference sharePreference = findPreference("share_friends");
            if (sharePreference != null) {
                sharePreference.setOnPreferenceClickListener(new ShareAppPreferenceListener(this));
            }
            Preference otherAppsPreference = findPreference("other_apps");
            if (otherAppsPreference != null) {
                otherAppsPreference.setOnPreferenceClickListener(new OpenStorePreferenceListener(this));
            }
            Preference ratePreference = findPreference("rate_app");
            if (ratePreference != null) {
                ratePreference.setOnPreferenceClickListener(new RateAppPreferenceListener(this));
            }
        }
    }
}
