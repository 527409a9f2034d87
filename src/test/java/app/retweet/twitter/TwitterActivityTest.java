/*
 * Covers TwitterActivity's feed, mostly one screen at a time. Rows come either from pasted links,
 * resolved through the local TwitterApiStub server, or from SocialItems written straight into the
 * DAO followed by refreshFeed. rows() lays the RecyclerView out and reads each row's description,
 * so order and filtering are checked as the user would see them. Every activity opened is
 * destroyed in tearDown, and shared preferences decide whether the intro comes first.
 */
package app.retweet.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.retweet.AppReset;
import app.retweet.IntroActivity;
import app.retweet.entity.SocialItem;
import app.retweet.feed.FeedFragment;
import app.retweetit.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import twitterapi.stub.TwitterApiStub;

@RunWith(RobolectricTestRunner.class)
public class TwitterActivityTest {
    private static final String SITE = "https://twitter.com/";
    /**
     * The application used for preferences and for the started-activity queue read by nextStarted.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private TwitterApiStub api;
    private TwitterActivity activity;
    private FeedFragment feed;
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = TwitterApiStub.start(new File(getClass().getResource("/tweets").toURI()));
        api.pointTwitter4jHere();
        // commit writes before returning, so the flag is set before any test opens
        // TwitterActivity.
        app.getSharedPreferences("MyPref", 0).edit().putBoolean("first_launch", false).commit();
    }

    @After
    public void tearDown() {
        // destroyed, so no later test's night-mode change recreates them
        for (ActivityController<?> controller : opened) {
            controller.pause().stop().destroy();
        }
        api.stop();
        AppReset.reset();
    }

    private <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        opened.add(controller);
        return controller.setup().get();
    }

    /**
     * Idling lets the feed finish loading before tests read feedFragment.
     */
    private void start() {
        activity = open(TwitterActivity.class, null);
        shadowOf(Looper.getMainLooper()).idle();
        feed = activity.feedFragment;
    }

    /**
     * Saved as platform type 2 under profile 1001; an empty mediaUrl makes a text tweet, and
     * timestamp sets the row order.
     */
    private void save(long id, long timestamp, String mediaUrl) {
        SocialItem item = new SocialItem();
        item.timestamp = timestamp;
        item.setPlatformUId(id);
        item.setPlatformType(2);
        item.setDescription("tweet " + id);
        item.setProfileId("1001");
        item.setMediaUrl(mediaUrl);
        activity.viewModel.repository.dao.insert(item);
    }

    /** Lays the feed out and returns its rows' descriptions, top to bottom. */
    private List<String> rows() {
        RecyclerView list = feed.recyclerView;
        // Exact specs of 720 by 8000 px lay out every row a test adds, since only laid-out
        // children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(R.id.description)).getText().toString());
        }
        return texts;
    }

    private View firstRow(int id) {
        rows();
        return feed.recyclerView.getChildAt(0).findViewById(id);
    }

    /** Pastes link into the link field and waits for the task's answer: a new row or a toast. */
    private void paste(String link) throws InterruptedException {
        int before = feed.items.size();
        // Reset first, so a toast from an earlier paste cannot end this wait.
        ShadowToast.reset();
        feed.linkInput.setText(link);
        // Stops at a new row, a toast, or after about 5 s. It asserts nothing, so callers check
        // the outcome.
        for (int i = 0; i < 500 && feed.items.size() == before && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void feedListsNewestFirstShowsTheEmptyViewWithNoneAndFiltersMediaOrText() {
        start();
        // With no rows, the start button is visible and the fab is hidden.
        assertTrue(feed.getView().findViewById(R.id.btn_start).isShown());
        assertEquals(View.GONE, feed.fab.getVisibility());
        save(1, 1000, "https://pbs.example/1.jpg");
        save(2, 3000, "");
        save(3, 2000, "https://pbs.example/3.jpg");
        activity.refreshFeed();
        assertEquals(View.GONE, feed.emptyView.getVisibility());
        // Timestamps 1000, 3000 and 2000 give newest first: tweet 2, tweet 3, tweet 1.
        assertEquals(List.of("tweet 2", "tweet 3", "tweet 1"), rows());

        int[] filters = {R.id.menu_item_media, R.id.menu_item_text};
        // The media filter keeps tweets with a media URL (3 and 1); the text filter keeps the one
        // with an empty URL (2).
        List<?>[] shown = {List.of("tweet 3", "tweet 1"), List.of("tweet 2")};
        for (int i = 0; i < 2; i++) {
            feed.filterButton.performClick();
            ShadowPopupMenu.getLatestPopupMenu().getMenu().performIdentifierAction(filters[i], 0);
            assertEquals(shown[i], rows());
        }
    }

    @Test
    public void twoTweetLinksAreSavedAndShownAndABadOrUnknownLinkSavesNothingAndSaysSo() throws Exception {
        start();
        paste(SITE + "sample_author/status/1500000000000000001");
        paste(SITE + "second_author/status/1500000000000000004?s=20");
        // The later paste, the text tweet ending in 4, is on top. No toast appears for either
        // link.
        assertEquals(List.of("Just words today, no pictures", "A blue square for the feed"), rows());
        // The stored media URL points at the local server.
        assertEquals(api.baseUrl() + "/media/photo1.png", activity.viewModel.repository.dao.getByPlatformUId(1500000000000000001L).getMediaUrl());
        assertNull(ShadowToast.getLatestToast());

        // A non-twitter host and the unknown id 42 each give the same toast, and the saved count
        // stays at 2.
        for (String bad : new String[]{"https://example.com/a/status/1500000000000000002", SITE + "a/status/42"}) {
            paste(bad);
            assertEquals("This link gave no post", ShadowToast.getTextOfLatestToast());
            assertEquals(2, activity.viewModel.repository.dao.getItemsByPlatformType(2).size());
        }
    }

    @Test
    public void deletingFromTheFeedRemovesTheRowAndTheSavedTweet() {
        start();
        save(1, 1000, "");
        save(2, 2000, "");
        activity.refreshFeed();
        // The top row is tweet 2, the newer, so it goes first from both the list and the DAO.
        firstRow(R.id.ic_delete).performClick();
        assertEquals(List.of("tweet 1"), rows());
        assertNull(activity.viewModel.repository.dao.getByPlatformUId(2L));
        firstRow(R.id.ic_delete).performClick();
        assertEquals(List.of(), rows());
        // Deleting the last row brings the empty view back.
        assertEquals(View.VISIBLE, feed.emptyView.getVisibility());
    }

    @Test
    public void startButtonFabAndLinkIconOpenTheSiteAndAScreenNameOpensItsTweet() {
        start();
        // The start button, the link field's end icon and, once a row exists, the fab all open the
        // site root.
        feed.getView().findViewById(R.id.btn_start).performClick();
        assertEquals(SITE, nextStarted().getDataString());
        feed.linkLayout.findViewById(com.google.android.material.R.id.text_input_end_icon).performClick();
        assertEquals(SITE, nextStarted().getDataString());
        save(7, 1000, "");
        activity.refreshFeed();
        feed.fab.performClick();
        assertEquals(SITE, nextStarted().getDataString());
        firstRow(R.id.screenName).performClick();
        // A screen name opens the tweet as SITE + profile id + "/status/" + tweet id.
        assertEquals(SITE + "1001/status/7", nextStarted().getDataString());
    }

    @Test
    public void firstLaunchShowsTheIntroWhoseSkipOrDoneOpensTheFeedAndLaterLaunchesGoStraightThere() {
        // With the prefs cleared, the launch counts as a first one: TwitterActivity finishes at
        // once and starts the intro with FirstLaunch true.
        app.getSharedPreferences("MyPref", 0).edit().clear().commit();
        assertTrue(open(TwitterActivity.class, null).isFinishing());
        Intent intro = nextStarted();
        assertEquals(IntroActivity.class.getName(), intro.getComponent().getClassName());
        assertTrue(intro.getBooleanExtra("FirstLaunch", false));

        // Skip and Done are found by their visible text; each must open the feed and close the
        // intro.
        for (String button : new String[]{"Skip", "Done"}) {
            IntroActivity screen = open(IntroActivity.class, intro);
            ArrayList<View> found = new ArrayList<>();
            screen.getWindow().getDecorView().findViewsWithText(found, button, View.FIND_VIEWS_WITH_TEXT);
            found.get(0).performClick();
            assertEquals(TwitterActivity.class.getName(), nextStarted().getComponent().getClassName());
            assertTrue(screen.isFinishing());
        }

        start();
        // A normal launch starts no other screen and shows the link field.
        assertNull(nextStarted());
        assertTrue(feed.linkInput.isShown());
    }
}
