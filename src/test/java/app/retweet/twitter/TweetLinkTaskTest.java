/*
 * Checks TweetLinkTask end to end against a local TwitterApiStub server that serves the JSON and
 * media under the /tweets resources, with twitter4j pointed at it before each test. Each test
 * calls fetch, which runs the task on one link and pumps the main looper until a callback fires.
 * Loaded tweets are checked field by field, and rejected links must reach onTweetFailed.
 */
package app.retweet.twitter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import java.io.File;

import model.TweetItem;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import twitterapi.stub.TwitterApiStub;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TweetLinkTaskTest {
    /**
     * Started fresh for every test and stopped in tearDown, so no test sees another's server.
     */
    private TwitterApiStub api;

    @Before
    public void setUp() throws Exception {
        api = TwitterApiStub.start(new File(getClass().getResource("/tweets").toURI()));
        // Must run before any task executes, or twitter4j would call its default endpoint rather
        // than the local server.
        api.pointTwitter4jHere();
    }

    @After
    public void tearDown() {
        api.stop();
    }

    /** Runs the task on link as the feed does and waits for its callback: a TweetItem or "failed". */
    private Object fetch(String link) throws InterruptedException {
        // The task needs a live Activity; setup() takes it through create, start and resume.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // A one-slot array, because the anonymous callback can only write to an effectively final
        // local.
        Object[] result = new Object[1];
        new TweetLinkTask(activity, new TweetLinkTask.Callback() {
            @Override
            public void onTweetLoaded(TweetItem tweet) {
                result[0] = tweet;
            }

            @Override
            public void onTweetFailed() {
                result[0] = "failed";
            }
        }).execute(link);
        // Gives up after 500 rounds of 10 ms, about 5 s. Idling the main looper runs the callback
        // the task posted there; on a timeout null is returned and the caller's cast or assert
        // fails.
        for (int i = 0; i < 500 && result[0] == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return result[0];
    }

    @Test
    public void statusLinksGiveTheirTweetWithImagesOrTheBestVideo() throws Exception {
        // The "?s=20" share suffix must not stop the id from being read.
        TweetItem images = (TweetItem) fetch("https://twitter.com/second_author/status/1500000000000000002?s=20");
        assertEquals(Long.valueOf(1500000000000000002L), images.getTweetID());
        assertEquals("Two pictures from one walk", images.getDescription());
        // Several images come back as one comma-joined string, in the order the tweet lists them.
        assertEquals(api.baseUrl() + "/media/photo2.jpg," + api.baseUrl() + "/media/photo3.jpg", images.getUrls());
        assertFalse(images.getIsVideo());
        assertEquals("Second Author", images.getProfileName());
        assertEquals("second_author", images.getScreen_name());
        assertEquals("1002", images.getProfileId());
        assertEquals(api.baseUrl() + "/media/avatar.png", images.getProfileUrl());
        assertEquals(7, images.getLikes());
        assertEquals(1080, images.getWidth());

        // The mobile host is accepted too. Of the clip's variants, the one expected is
        // clip_high.mp4, and its thumbnail stands in the urls field.
        TweetItem video = (TweetItem) fetch("https://mobile.twitter.com/sample_author/status/1500000000000000003");
        assertTrue(video.getIsVideo());
        assertEquals(api.baseUrl() + "/media/clip_high.mp4", video.getVideo_url());
        assertEquals(api.baseUrl() + "/media/thumb.jpg", video.getUrls());
    }

    @Test
    public void aLinkWithoutATweetOrAnUnknownTweetFails() throws Exception {
        // Fails for each of three reasons: a host other than twitter.com, a profile link with no
        // status part, and an id the server does not know.
        assertEquals("failed", fetch("https://example.com/sample_author/status/1500000000000000002"));
        assertEquals("failed", fetch("https://twitter.com/sample_author"));
        assertEquals("failed", fetch("https://twitter.com/sample_author/status/42"));
    }
}
