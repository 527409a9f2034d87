/*
 * Checks what the application does about ads at start-up. The first test runs the main looper so
 * start-up work finishes, then finds the AppOpenManager among the application's activity lifecycle
 * callbacks. It moves activities into the foreground, adds a second one, then sends the app to the
 * background and back, comparing the manager's held appOpenAd before and after each step. A new
 * object means an ad was shown and a replacement loaded. The second test stores ad_free as false
 * and reruns onCreate, expecting no further manager to be registered.
 */
package app.retweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import app.prefs.PrefsHelper;
import app.retweet.utils.AppOpenManager;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** App keeps no reference to its manager; the manager registers itself for activity events. */
    private static List<AppOpenManager> appOpenManagers(Application app) {
        List<AppOpenManager> managers = new ArrayList<>();
        // Reads the framework's list of lifecycle callbacks by reflection and counts every
        // AppOpenManager in it, so a second registration from another onCreate shows up as a
        // longer list.
        List<Object> callbacks = ReflectionHelpers.getField(app, "mActivityLifecycleCallbacks");
        for (Object callback : callbacks) {
            if (callback instanceof AppOpenManager) {
                managers.add((AppOpenManager) callback);
            }
        }
        return managers;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        AppReset.reset();
    }

    @Test
    public void appStartInitialisesAdsAndShowsTheAppOpenAdWhenTheAppComesToTheForeground() {
        Application app = RuntimeEnvironment.getApplication();
        // Runs the tasks the application posted to the main looper during onCreate; after that the
        // ads SDK reports an initialisation status and the first app-open ad is held.
        idle();
        assertNotNull(MobileAds.getInitializationStatus());
        List<AppOpenManager> managers = appOpenManagers(app);
        assertEquals(1, managers.size());
        AppOpenManager manager = managers.get(0);
        AppOpenAd loaded = manager.appOpenAd;
        assertNotNull(loaded);

        // The first activity brings the app to the foreground: the ad shows, is dismissed, and the
        // manager loads the next one.
        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).setup();
        idle();
        AppOpenAd next = manager.appOpenAd;
        assertNotNull(next);
        // A different object than before means the held ad was shown and the manager loaded a
        // replacement.
        assertNotSame(loaded, next);

        // Another activity while the app is in the foreground shows nothing.
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).setup();
        idle();
        // The same object means nothing was shown for the second activity.
        assertSame(next, manager.appOpenAd);

        // Back from the background, the held ad shows.
        first.pause().stop();
        // With both activities stopped the app is in the background; starting second again brings
        // it back to the foreground.
        second.pause().stop();
        second.start();
        idle();
        assertNotNull(manager.appOpenAd);
        assertNotSame(next, manager.appOpenAd);
    }

    @Test
    public void appStartSetsUpNoAppOpenAdWhenAdFreeIsOff() {
        Application app = RuntimeEnvironment.getApplication();
        // The count from the first onCreate is taken so the rerun can be compared against it.
        int managers = appOpenManagers(app).size();
        // getInstance sets PrefsHelper.appContext, which the next line writes through. The value
        // must be stored before onCreate reads it.
        PrefsHelper.getInstance(app);
        PrefsHelper.appContext.getSharedPreferences("MyPref", 0).edit().putBoolean("ad_free", false).apply();
        app.onCreate();
        assertEquals(managers, appOpenManagers(app).size());
    }
}
