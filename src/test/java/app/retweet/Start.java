/*
 * Runs the app's main activity against TwitterApiStub, which serves the tweets folder from the
 * test resources; pointTwitter4jHere is called before anything is built. The first_launch flag is
 * committed as false before the activity is set up. When the link property is given, it is typed
 * into the feed's link field, and the main looper is pumped until rows arrive, a toast appears or
 * the wait runs out. The window is then laid out at a fixed size, its state is printed to standard
 * output and drawn into a PNG, and the activity, the stub and the shared app state are torn down
 * in that order.
 */
package app.retweet;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.retweet.feed.FeedFragment;
import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import twitterapi.stub.TwitterApiStub;

/**
 * Starts the app in Robolectric against the Twitter API stand-in:
 * {@code mvn -B test -Dtest=Start [-Dlink=https://twitter.com/sample_author/status/1500000000000000002]}.
 * Pastes the link when one is given, prints the feed's rows and saves target/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        TwitterApiStub api = TwitterApiStub.start(new File(getClass().getResource("/tweets").toURI()));
        api.pointTwitter4jHere();
        // App is running; TwitterActivity as on a later launch (the first one shows the intro)
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("first_launch", false).commit();
        ActivityController<TwitterActivity> app = Robolectric.buildActivity(TwitterActivity.class).setup();
        TwitterActivity activity = app.get();
        FeedFragment feed = activity.feedFragment;
        // A missing property gives an empty string, which skips pasting.
        String link = System.getProperty("link", "");
        if (!link.isEmpty()) {
            System.out.println("Pasting " + link);
            feed.linkInput.setText(link);
            // At most 500 rounds of 10 ms, about five seconds, because the request finishes off
            // the main thread. Each round sleeps and then runs what was posted to the main looper,
            // and the wait stops once the feed has items or any toast has been shown.
            for (int i = 0; i < 500 && feed.items.isEmpty() && ShadowToast.getLatestToast() == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        // a moment for the images the rows load from the stand-in
        for (int i = 0; i < 100 && !feed.items.isEmpty() && ((ImageView) feed.recyclerView.getChildAt(0).findViewById(R.id.profile_image)).getDrawable() == null; i++) {
            // At most 100 rounds, about one second, until the first row's profile image has a
            // drawable; with no items the loop does not run.
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View screen = activity.getWindow().getDecorView();
        // Measures the window at exactly 720 by 1280 pixels, which is the 360 by 640 dp of the
        // qualifiers at the xhdpi density of 2, so the picture always has the same size.
        screen.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 720, 1280);

        System.out.println("Screen: " + activity.getString(R.string.app_name));
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
        // isShown is true only if the view and all its ancestors are visible. The empty view's
        // first two children are printed, the second in brackets.
        if (feed.emptyView.isShown()) {
            System.out.println("Feed is empty: " + ((TextView) feed.emptyView.getChildAt(0)).getText() + " [" + ((TextView) feed.emptyView.getChildAt(1)).getText() + "]");
        }
        RecyclerView rows = feed.recyclerView;
        // Only the rows the RecyclerView has laid out as children are printed, which may be fewer
        // than the feed's items.
        for (int i = 0; i < rows.getChildCount(); i++) {
            View row = rows.getChildAt(i);
            System.out.println("Row " + (i + 1) + ": " + text(row, R.id.profileName) + " " + text(row, R.id.screenName) + ": " + text(row, R.id.description)
                    + (row.findViewById(R.id.rl_pager_area).isShown() ? " [media]" : "") + (row.findViewById(R.id.tv_play).isShown() ? " [video]" : ""));
        }

        // Native graphics mode makes the draw produce real pixels. The file path is relative to
        // the working directory, and a non-empty file is the only assertion.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getAbsolutePath());
        assertTrue(png.length() > 0);

        // The activity is destroyed first, so its teardown runs while the stub is still serving
        // and the shared state still exists.
        app.pause().stop().destroy();
        api.stop();
        AppReset.reset();
    }

    private static CharSequence text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText();
    }
}
