/*
 * Sets up process-wide services when the application starts: the ads SDK, preferences, an optional
 * app-open ad manager, vector resources and the saved night-mode theme.
 */
package app.retweet;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;

import app.prefs.PrefsHelper;
import app.retweet.ui.NightMode;
import app.retweet.utils.AppOpenManager;

import com.google.android.gms.ads.MobileAds;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        MobileAds.initialize(this, initializationStatus -> {});
        PrefsHelper.getInstance(this);
        // A missing "ad_free" entry counts as true, so the manager is created unless the flag was
        // stored as false.
        if (Boolean.valueOf(PrefsHelper.appContext.getSharedPreferences("MyPref", 0).getBoolean("ad_free", true))) {
            new AppOpenManager(this);
        }
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        NightMode.setDefaultNightMode2(PrefsHelper.getInstance(this).getAppTheme());
    }
}
