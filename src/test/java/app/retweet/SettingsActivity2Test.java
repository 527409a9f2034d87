/*
 * Drives the settings screen through real clicks on its preference list and checks the effects:
 * the stored theme and the night mode it applies, the autoplay switch, the storage-path and
 * version summaries, and the activities that the policy, share, rate and other-apps rows start.
 * setUp resets PrefsHelper and the night mode before building the screen. showing must be called
 * again after anything that may recreate the activity, because otherwise the fields keep pointing
 * at the destroyed instance. tearDown restores the default night mode and runs AppReset.
 */
package app.retweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.Looper;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.preference.PreferenceGroup;
import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;
import app.retweetit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivity2Test {
    private Application app;
    private ActivityController<SettingsActivity2> screen;
    private SettingsActivity2 activity;
    private SettingsActivity2.SettingsFragment fragment;

    @Before
    public void setUp() {
        // Cleared before the screen is built, so PrefsHelper takes this test's application context
        // rather than one left by an earlier test.
        PrefsHelper.instance = null;
        // Starting from follow-system makes the first theme pick a change of mode, not a repeat of
        // the current one.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        app = RuntimeEnvironment.getApplication();
        screen = Robolectric.buildActivity(SettingsActivity2.class).setup();
        showing();
    }

    /** The settings screen showing now (a theme change recreates it). */
    private void showing() {
        activity = screen.get();
        fragment = (SettingsActivity2.SettingsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    @After
    public void tearDown() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        AppReset.reset();
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("MyPref", 0);
    }

    /** Clicks the row of the preference with this key in the settings list. */
    private void click(String key) {
        RecyclerView list = fragment.getListView();
        // The preference adapter maps the key to its row position. The list is then scrolled
        // there, measured and laid out in a 480 by 800 area so that a view holder exists for that
        // position; otherwise findViewHolderForAdapterPosition would return null.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        // A click posts work to the main looper (dialogs, activity starts, preference writes), so
        // that work is run before the caller checks results.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Intent nextStarted() {
        // Pops the next intent recorded by the shadow application, so successive calls return the
        // started activities in order, one each.
        return shadowOf(app).getNextStartedActivity();
    }

    /** Picks the theme at this position of the list, then checks what is stored and applied. */
    private void pickTheme(int position, String stored, int nightMode) {
        // Re-reads the activity and fragment first, since the previous pick may have recreated the
        // screen under a new night mode.
        showing();
        click("key_theme");
        ListView choices = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // Position 0 of the dialog's list stores light with night mode off, and position 1 stores
        // dark with night mode on, as the calls below check.
        choices.performItemClick(choices.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(stored, prefs().getString("app_theme", null));
        assertEquals(nightMode, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void theThemePickedIsStoredAndApplied() {
        pickTheme(1, "dark", AppCompatDelegate.MODE_NIGHT_YES);
        // Picking the current theme again must keep the same stored value and mode.
        pickTheme(1, "dark", AppCompatDelegate.MODE_NIGHT_YES);
        pickTheme(0, "light", AppCompatDelegate.MODE_NIGHT_NO);
        pickTheme(1, "dark", AppCompatDelegate.MODE_NIGHT_YES);

        // Next start: the app starts again in a new process and applies the stored theme.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
        // Cleared as well, so onCreate gives PrefsHelper this application afresh and must read the
        // stored dark choice to turn night mode on again.
        PrefsHelper.instance = null;
        app.onCreate();
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void autoPlaySwitchIsStored() {
        click("key_autoplay_video");
        assertTrue(prefs().getBoolean("video_auto_play", false));
    }

    @Test
    public void storagePathSummaryShowsThePicturesFolder() {
        // The expected summary is the app's external pictures folder followed by MediaSaver and a
        // trailing slash.
        assertEquals(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + "/MediaSaver/",
                fragment.findPreference("key_status_path").getSummary().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        assertEquals("Version : 4.4.5 (40)", fragment.findPreference("about_app").getSummary().toString());
    }

    @Test
    public void privacyOpensThePolicyScreen() {
        click("privacy_policy");
        assertEquals(PrivacyPolicy.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void shareOpensAChooserWithTheAppLink() {
        click("share_friends");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=app.retweetit"));
    }

    @Test
    public void rateAndOtherAppsOpenTheStorePage() {
        // Both rows must open the same market URI. nextStarted pops one intent per click, so each
        // key is checked against its own intent.
        for (String key : new String[] {"rate_app", "other_apps"}) {
            click(key);
            Intent store = nextStarted();
            assertEquals(Intent.ACTION_VIEW, store.getAction());
            assertEquals("market://details?id=app.retweetit", store.getDataString());
        }
    }

    @Test
    public void storePageFallsBackToTheWebWithoutAStoreApp() {
        // With activity checking on, starting an intent that nothing resolves fails, so the market
        // URI has no handler. Only the web URL is registered as resolvable, and the rate row is
        // expected to fall back to it.
        shadowOf(app).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("https://play.google.com/store/apps/details?id=app.retweetit"));
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(web, new android.content.pm.ResolveInfo());
        click("rate_app");
        assertEquals(web.getDataString(), nextStarted().getDataString());
    }
}
