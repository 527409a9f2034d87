package app.retweet;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModelProvider;

import app.prefs.PrefsHelper;
import app.retweet.db.AppDataBase;
import app.retweet.ui.AppFlags;

import java.util.Collection;
import java.util.Map;

import org.robolectric.util.ReflectionHelpers;

/**
 * Clears what the app and its libraries keep for the life of a process, so that each test (which
 * gets a new application) starts as a fresh launch: the first context PrefsHelper was given, the
 * shared database, the ads flag, the view models' factory (it keeps the first application, and so
 * its database), FileProvider's folders and AppCompat's active screens (a night-mode change would
 * recreate a screen a test left open, and its onDestroy would hand PrefsHelper a stale context).
 */
public final class AppReset {
    public static void reset() {
        PrefsHelper.instance = null;
        if (AppDataBase.instance != null) {
            AppDataBase.instance.close();
            AppDataBase.instance = null;
        }
        AppFlags.enabled = true;
        ReflectionHelpers.setStaticField(ViewModelProvider.AndroidViewModelFactory.class, "sInstance", null);
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ((Collection<?>) ReflectionHelpers.getStaticField(AppCompatDelegate.class, "sActivityDelegates")).clear();
    }
}
