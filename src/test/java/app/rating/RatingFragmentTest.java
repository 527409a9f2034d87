/*
 * Exercises RatingFragment under Robolectric on a plain AppCompatActivity. Each test shows the
 * sheet and idles the main looper so its views exist, then clicks one button. Submit must start
 * the store page and set did_rated_app. Cancel must remove the sheet and finish the activity.
 */
package app.rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import app.prefs.PrefsHelper;
import app.retweet.AppReset;
import app.retweetit.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RatingFragmentTest {
    private Application app;
    private AppCompatActivity activity;

    @Before
    public void setUp() {
        // Clearing the singleton makes PrefsHelper rebuild itself against this test's application.
        PrefsHelper.instance = null;
        app = RuntimeEnvironment.getApplication();
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        // Runs after every test, so state from one test does not carry into the next.
        AppReset.reset();
    }

    private RatingFragment show() {
        RatingFragment sheet = new RatingFragment();
        sheet.show(activity.getSupportFragmentManager(), "rating");
        // Running the queued fragment transaction is what creates the sheet's root view, which the
        // tests read next.
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void submitOpensTheStorePageAndRemembersTheRating() {
        show().root.findViewById(R.id.submit_button).performClick();
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=app.retweetit", store.getDataString());
        assertTrue(app.getSharedPreferences("MyPref", 0).getBoolean("did_rated_app", false));
    }

    @Test
    public void cancelClosesTheSheetAndItsActivity() {
        RatingFragment sheet = show();
        sheet.root.findViewById(R.id.cancel_button).performClick();
        // Idles again so the dismissal takes effect before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(sheet.isAdded());
        assertTrue(activity.isFinishing());
    }
}
