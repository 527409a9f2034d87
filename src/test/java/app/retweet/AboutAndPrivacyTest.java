/*
 * Checks the About and Privacy policy screens under Robolectric. Each test builds its activity
 * through full start-up, reads the action bar title, checks the screen's own content, then presses
 * back with a shared helper and expects the activity to finish. AppReset runs after every test, so
 * process-wide state from one screen does not reach the next.
 */
package app.retweet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.retweetit.R;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutAndPrivacyTest {
    @After
    public void tearDown() {
        AppReset.reset();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.tv_actionbar_title)).getText().toString();
    }

    /**
     * The button is asserted visible before the click, because performClick runs the listener
     * whatever the visibility; the test then only passes when a user could see the button.
     * isFinishing proves the click closed the screen.
     */
    private static void pressBack(Activity activity) {
        View back = activity.findViewById(R.id.btn_back);
        assertEquals(View.VISIBLE, back.getVisibility());
        back.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTitleAndVersionAndBackLeaves() {
        AboutActivity activity = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("About", title(activity));
        assertEquals("Version : 4.4.5 (40)", ((TextView) activity.findViewById(R.id.textVersion)).getText().toString());
        pressBack(activity);
    }

    @Test
    public void privacyShowsTitleAndBundledPageAndBackLeaves() throws Exception {
        PrivacyPolicy activity = Robolectric.buildActivity(PrivacyPolicy.class).setup().get();
        assertEquals("Privacy policy", title(activity));
        // The shadow records the last URL given to the WebView, so this checks what the screen
        // asked to show, not what was drawn.
        String url = shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl();
        assertEquals("file:///android_asset/policy.html", url);
        // Opens the same asset to confirm that the page exists and carries the expected heading.
        // Try-with-resources closes the stream even when the assertion fails.
        try (InputStream page = activity.getAssets().open("policy.html")) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<h1>Privacy policy</h1>"));
        }
        pressBack(activity);
    }
}
