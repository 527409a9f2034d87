/*
 * Drives whole user journeys: links pasted into the main feed, rows tapped into
 * SingleTweetActivity, then the image viewer and the profile feed. Every screen is built through
 * open or follow, so tearDown can close them all. Each screen that finishes hands its result back
 * through receiveResult, just as the platform would. Started activities are read from
 * Robolectric's queue with next, and shares are unwrapped from the chooser with shared. Saved
 * media is compared byte for byte with the fixture files in the MediaSaver folder. Because several
 * flows run on background threads, waitFor is used for timing.
 */
package app.retweet.twitter;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.retweet.AppReset;
import app.retweet.entity.SocialItem;
import app.retweet.feed.FeedFragment;
import app.retweet.feed.SingleTweetFragment;
import app.retweetit.R;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.*;
import java.time.Duration;
import java.util.*;
import java.util.function.BooleanSupplier;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;

import twitterapi.stub.TwitterApiStub;

/** The tweet, viewer and profile screens, from the app's start on the tweets the API stand-in serves. */
@RunWith(RobolectricTestRunner.class)
public class TweetScreensTest {
    /**
     * ID plus a tweet number gives a full status id, e.g. ID + 2 is "1500000000000000002", which
     * matches the fixture tweets.
     */
    static final String WRITE = "android.permission.WRITE_EXTERNAL_STORAGE", ID = "150000000000000000";
    private TwitterApiStub api;
    private TwitterActivity main;
    /**
     * The intent of the last screen opened through follow, kept so its result can later be
     * delivered back to the screen that started it.
     */
    private Intent started;
    private File folder;
    /**
     * Holds every controller in the order opened; tearDown walks it backwards, so child screens
     * close before their parents.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        api = TwitterApiStub.start(new File(getClass().getResource("/tweets").toURI()));
        api.pointTwitter4jHere();
        // Marking first_launch false keeps TwitterActivity from sending the user to the intro, so
        // setup lands on the feed.
        RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0).edit().putBoolean("first_launch", false).apply();
        // Granted up front so share and download can write files without a permission prompt; one
        // test denies it again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        main = open(Robolectric.buildActivity(TwitterActivity.class));
        // Where downloads and shared copies land; files are named by tweet id plus page index.
        folder = new File(main.getExternalFilesDir("Pictures"), "MediaSaver");
    }

    @After
    public void tearDown() throws Exception {
        // Closed as the user leaves them, so nothing of theirs runs on into the next test
        for (int i = screens.size() - 1; i >= 0; i--) screens.get(i).pause().stop().destroy();
        api.stop();
        AppReset.reset();
    }

    /**
     * Polls up to 1000 times, idling the main looper then sleeping 10 ms, so about 10 s in all.
     * The final assert makes a timeout fail the test rather than fall through.
     */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.getAsBoolean());
    }

    /**
     * Each link waits for the feed to grow before the next goes in, so rows are added one at a
     * time in the order given.
     */
    private void paste(int... tweets) throws InterruptedException {
        for (int tweet : tweets) {
            int before = main.feedFragment.items.size();
            // Setting the text is all it takes: no button is pressed for the link to be loaded.
            main.<TextView>findViewById(R.id.tweetLinkText).setText("https://twitter.com/a/status/" + ID + tweet);
            waitFor(() -> main.feedFragment.items.size() > before);
        }
    }

    /**
     * Each row's object id, top to bottom; e.g. after paste(2, 4) the list holds both full ids.
     */
    static List<String> ids(FeedFragment feed) {
        return feed.items.stream().map(row -> ((SocialItem) row.payload).getObjectId()).toList();
    }

    /** Taps the view with this id in the feed row of tweet. */
    static void tap(FeedFragment feed, int tweet, int id) {
        // The RecyclerView only has view holders once measured and laid out; the 4000 px height
        // leaves room for every row a test adds.
        RecyclerView list = feed.recyclerView;
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        // If the tweet is not in the feed, indexOf gives -1, no holder is found, and the tap fails
        // with a null pointer.
        click(list.findViewHolderForAdapterPosition(ids(feed).indexOf(ID + tweet)).itemView.findViewById(id));
    }

    static void click(View view) {
        view.performClick();
        // Idling runs whatever the click posted to the main thread before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity started (Robolectric logs each start in two lists). */
    static Intent next(Activity screen) throws InterruptedException {
        // Both queues are drained so they stay in step; taking from only one would leave a stale
        // entry for the next call.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        shadowOf(screen).getNextStartedActivityForResult();
        return shadowOf(screen).getNextStartedActivity();
    }

    static Intent shared(Activity screen) throws InterruptedException {
        return next(screen).getParcelableExtra(Intent.EXTRA_INTENT); // what the chooser offers
    }

    private <T extends Activity> T follow(Activity from, Class<T> target) throws InterruptedException {
        started = next(from);
        // The started intent must name the expected screen, or the chain is on the wrong path.
        assertEquals(target.getName(), started.getComponent().getClassName());
        // The screen is built from the started intent, so it gets the same extras the app passed.
        return open(Robolectric.buildActivity(target, started));
    }

    private <T extends Activity> T open(ActivityController<T> screen) {
        // Registered before setup, so tearDown still closes it if setup throws.
        screens.add(screen);
        return screen.setup().get();
    }

    private SingleTweetActivity openTweet(int tweet) throws InterruptedException {
        tap(main.feedFragment, tweet, R.id.description);
        return follow(main, SingleTweetActivity.class);
    }

    static SingleTweetFragment tweetOf(SingleTweetActivity screen) {
        return (SingleTweetFragment) screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void aRowsTextOpensTheTweetWhoseDeleteTakesItOffTheFeed() throws Exception {
        // Tweet 2 carries two photos by second_author; tweet 4 is text only.
        paste(2, 4);
        SingleTweetActivity screen = openTweet(2);
        SingleTweetFragment tweet = tweetOf(screen);
        assertEquals("Second Author @second_author Two pictures from one walk",
                tweet.profileName.getText() + " " + tweet.screenName.getText() + " " + tweet.description.getText());
        assertEquals(2, tweet.pager.getAdapter().getCount());
        assertTrue(tweet.pageIndicator.isShown() && tweet.downloadButton.isShown());
        click(tweet.profileName);
        // Tapping the name opens the tweet on the site, built from the profile id 1002 and the
        // status id.
        assertEquals(Uri.parse("https://twitter.com/1002/status/" + ID + 2), next(screen).getData());
        // Delete only finishes the screen. The feed drops the row once main gets RESULT_OK for the
        // started intent, so the list is checked only after that.
        click(tweet.deleteButton);
        assertTrue(screen.isFinishing());
        shadowOf(main).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals(List.of(ID + 4), ids(main.feedFragment));

        tweet = tweetOf(openTweet(4));
        // With no media, the pager area and download button are hidden.
        assertEquals(View.GONE, tweet.pagerArea.getVisibility());
        assertEquals(View.GONE, tweet.downloadButton.getVisibility());
    }

    private Path fixture(String name) throws Exception {
        return Path.of(getClass().getResource("/tweets/" + name).toURI());
    }

    /** The next share goes to this package (null: the chooser) with this fixture's bytes alone. */
    private void assertSharedPicture(Activity screen, String target, String name) throws Exception {
        Intent send = shared(screen);
        assertEquals(target, send.getPackage());
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(1, files.size());
        // Files.mismatch returns -1 only when both files hold the same bytes. The shared URI's
        // last segment names the file in the folder.
        assertEquals(-1, Files.mismatch(fixture(name), new File(folder, files.get(0).getLastPathSegment()).toPath()));
    }

    @Test
    public void mediaOpensTheViewerWhoseActionsTakeThePageShown() throws Exception {
        paste(2, 3);
        SingleTweetActivity screen = openTweet(2);
        SingleTweetFragment tweet = tweetOf(screen);
        // The first page's image opens the viewer with both photos.
        click(tweet.pager.findViewById(R.id.image));
        ImageViewActivity viewer = follow(screen, ImageViewActivity.class);
        ViewPager pager = viewer.findViewById(R.id.pager);
        assertEquals(2, pager.getAdapter().getCount());
        // Page 1 shows photo3, so the repost to com.twitter.android must carry photo3 and not the
        // first page.
        pager.setCurrentItem(1, false);
        click(viewer.findViewById(R.id.ic_repeat));
        assertSharedPicture(viewer, "com.twitter.android", "photo3.jpg");
        pager.setCurrentItem(0, false);
        click(viewer.findViewById(R.id.ic_whatsapp));
        assertSharedPicture(viewer, "com.whatsapp", "photo2.jpg");
        click(viewer.findViewById(R.id.fab_share));
        assertSharedPicture(viewer, null, "photo2.jpg");
        // Download saves every page, not only the one shown: ID + "20.jpg" is tweet 2 page 0 and
        // ID + "21.jpg" is page 1.
        click(viewer.findViewById(R.id.ic_download));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals(-1, Files.mismatch(fixture("photo2.jpg"), new File(folder, ID + "20.jpg").toPath()));
        assertEquals(-1, Files.mismatch(fixture("photo3.jpg"), new File(folder, ID + "21.jpg").toPath()));
        // Cleared so the later toast wait cannot be met by this download's toast.
        ShadowToast.reset();
        click(viewer.findViewById(R.id.ic_delete));
        assertTrue(viewer.isFinishing());
        // The viewer's delete returns code 100. The tweet screen reacts by swapping in a new
        // fragment and removing the tweet from the database.
        shadowOf(screen).receiveResult(started, 100, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(tweet, tweetOf(screen));
        assertNull(main.viewModel.repository.dao.getByPlatformUId(Long.valueOf(ID + 2)));

        screen = openTweet(3);
        click(tweetOf(screen).pager.findViewById(R.id.image));
        viewer = follow(screen, ImageViewActivity.class);
        // A video tweet's viewer starts playback at once; its download is saved as an .mp4 under
        // page index 0.
        assertEquals(ShadowVideoView.START, shadowOf(viewer.<VideoView>findViewById(R.id.video)).getCurrentVideoState());
        click(viewer.findViewById(R.id.ic_download));
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertTrue(new File(folder, ID + "30.mp4").isFile());
    }

    @Test
    public void aProfileImageListsThatProfilesTweetsAndDeletingTheLastClosesIt() throws Exception {
        // Tweets 2 and 4 share second_author, so her profile lists two of the three pasted tweets.
        paste(1, 2, 4);
        tap(main.feedFragment, 2, R.id.profile_image);
        ProfileFeedActivity profile = follow(main, ProfileFeedActivity.class);
        waitFor(() -> profile.feedFragment.items.size() == 2);
        assertEquals("Second Author", profile.<TextView>findViewById(R.id.tv_actionbar_title).getText().toString());
        tap(profile.feedFragment, 4, R.id.ic_delete);
        // Deleting one leaves the profile open with only tweet 2.
        waitFor(() -> ids(profile.feedFragment).equals(List.of(ID + 2)));
        tap(profile.feedFragment, 2, R.id.ic_delete);
        // Deleting the last row closes the profile itself.
        waitFor(profile::isFinishing);
        // Even a cancelled result makes main drop both deleted tweets, leaving tweet 1.
        shadowOf(main).receiveResult(started, Activity.RESULT_CANCELED, null);
        assertEquals(List.of(ID + 1), ids(main.feedFragment));
    }

    @Test
    public void downloadSavesEveryImageWithProgressOrFirstAsksForPermission() throws Exception {
        paste(2);
        SingleTweetActivity screen = openTweet(2);
        // Denied after the screen opens, so the download button must ask first; nothing reaches
        // the folder.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(WRITE);
        click(tweetOf(screen).downloadButton);
        // The app asks for the permission with request code 1000.
        assertEquals(1000, shadowOf(screen).getLastRequestedPermission().requestCode);
        assertFalse(folder.exists());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(WRITE);
        click(tweetOf(screen).downloadButton);
        waitFor(() -> ShadowToast.getLatestToast() != null);
        // The toast names the folder with a trailing slash. Both photos are saved, and the
        // progress view ends at 100% and is then hidden.
        assertEquals("Saved to " + folder + "/", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(folder, ID + "20.jpg").isFile() && new File(folder, ID + "21.jpg").isFile());
        assertEquals("100%", screen.loaderValue.getText().toString());
        assertEquals(View.GONE, screen.loadingView.getVisibility());
    }

    @Test
    public void aShareOrDownloadCutOffMidwayLeavesNoPartOfTheFileBehind() throws Exception {
        // Port 0 lets the OS pick a free port, which the media URL reads back below.
        HttpServer cutOff = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        cutOff.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 0); // no length given: sent in chunks
            exchange.getResponseBody().write(new byte[4096]);
            exchange.getResponseBody().flush();
            throw new IOException("connection lost"); // closed before the last chunk
        });
        cutOff.start();
        // Saved directly with the server's URL, so the row exists without any API call;
        // refreshFeed then shows it.
        SocialItem item = new SocialItem();
        item.setPlatformUId(Long.valueOf(ID + 9));
        item.setObjectId(ID + 9);
        item.setPlatformType(2);
        item.setProfileName("Someone");
        item.setDescription("A picture");
        item.setMediaUrl("http://127.0.0.1:" + cutOff.getAddress().getPort() + "/photo.jpg");
        main.viewModel.repository.dao.insert(item);
        main.refreshFeed();
        SingleTweetActivity screen = openTweet(9);
        // Share and download both fetch the photo. After either is cut off, the loader must close
        // and ID + "90.jpg" must not exist, even partly written.
        for (View button : List.of(tweetOf(screen).shareButton, tweetOf(screen).downloadButton)) {
            click(button);
            waitFor(() -> screen.loadingView.getVisibility() == View.GONE);
            assertFalse(new File(folder, ID + "90.jpg").exists());
        }
        cutOff.stop(0);
    }

    @Test
    public void shareAndRepostOfferTheMediaTextAloneWithoutAndTheScreenshotAPicture() throws Exception {
        paste(2, 4);
        SingleTweetActivity screen = openTweet(2);
        click(tweetOf(screen).shareButton);
        Intent send = shared(screen);
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        // The share goes to the chooser (no package) with both photos, the second as a content
        // URI, and page 1's copy is left in the folder.
        assertEquals("null 2 content", send.getPackage() + " " + files.size() + " " + files.get(1).getScheme());
        assertTrue(new File(folder, ID + "21.jpg").isFile());
        click(tweetOf(screen).repeatButton);
        assertEquals("com.twitter.android", shared(screen).getPackage());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // laid out and drawn, as the user sees it
        click(tweetOf(screen).screenshotButton);
        send = shared(screen);
        // The screenshot is shared as a single image stream rather than a list.
        assertEquals("image/*", send.getType());
        assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));

        SingleTweetActivity textOnly = openTweet(4);
        click(tweetOf(textOnly).shareButton);
        waitFor(() -> textOnly.loadingView.getVisibility() == View.GONE);
        send = shared(textOnly);
        // For a text-only tweet, shared() consumed the single start and nothing follows it. The
        // share is plain text holding the description.
        assertNull(shadowOf(textOnly).peekNextStartedActivity());
        assertEquals("text/plain", send.getType());
        assertEquals("Just words today, no pictures", send.getStringExtra(Intent.EXTRA_TEXT));
    }
}
