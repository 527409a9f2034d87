/*
 * Exercises the SocialItem DAO through the repository of a real SocialItemsViewModel, so the
 * database is the one the app builds for the test application. Tests insert items made by the item
 * helper and check the listing order, replacement when a platform id is inserted again, the
 * per-profile LiveData list and deletion by platform id. idleUntil bridges Room's background
 * LiveData work and the main looper, and AppReset closes and clears the database after each test.
 */
package app.retweet.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.retweet.AppReset;
import app.retweet.dao.SocialItemDao;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweet.entity.SocialItem;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SocialItemRepositoryTest {
    private SocialItemDao dao;

    /**
     * Every item gets platform type 2, which every query here filters on. The timestamp is set
     * directly and decides the listing order.
     */
    static SocialItem item(long id, String profileId, long timestamp, String description) {
        SocialItem item = new SocialItem();
        item.setPlatformUId(id);
        item.setPlatformType(2);
        item.setProfileId(profileId);
        item.setDescription(description);
        item.timestamp = timestamp;
        return item;
    }

    @Before
    public void setUp() {
        dao = new SocialItemsViewModel(RuntimeEnvironment.getApplication()).repository.dao;
    }

    @After
    public void tearDown() {
        AppReset.reset();
    }

    @Test
    public void savedTweetsAreListedNewestFirstAndASecondSaveReplaces() {
        dao.insert(item(1L, "p1", 100, "old"));
        dao.insert(item(2L, "p1", 300, "newest"));
        dao.insert(item(3L, "p2", 200, "middle"));
        // Same profile but type 1, so it must stay out of the type-2 list.
        SocialItem other = item(4L, "p1", 400, "other platform");
        other.setPlatformType(1);
        dao.insert(other);
        // Inserting id 1 again replaces the earlier row instead of adding a fourth: the list holds
        // 3 items, and id 1 shows the new description.
        dao.insert(item(1L, "p1", 100, "replaced"));

        List<SocialItem> items = dao.getItemsByPlatformType(2);
        assertEquals(3, items.size());
        // Newest first by timestamp: 300, then 200, then 100.
        assertEquals("newest", items.get(0).getDescription());
        assertEquals("middle", items.get(1).getDescription());
        assertEquals("replaced", items.get(2).getDescription());
    }

    @Test
    public void profileLiveListHoldsOnlyThatProfileAndFollowsChanges() {
        LiveData<List<SocialItem>> live = dao.getLiveItems(2, "p1");
        List<List<SocialItem>> seen = new ArrayList<>();
        // Records every value the LiveData emits, so idleUntil can test the latest one.
        Observer<List<SocialItem>> observer = seen::add;
        live.observeForever(observer);
        dao.insert(item(1L, "p1", 100, "a"));
        dao.insert(item(2L, "p2", 200, "b"));
        // Only p1's item counts: the p2 insert must not grow the list past one.
        idleUntil(seen, list -> list.size() == 1);
        assertEquals(Long.valueOf(1L), live.getValue().get(0).getPlatformUId());

        dao.deleteByPlatformUId(1L);
        // Deleting the only p1 item must produce an empty list. The observer is then removed so it
        // does not outlive the test.
        idleUntil(seen, List::isEmpty);
        live.removeObserver(observer);
    }

    @Test
    public void deleteByPlatformIdRemovesJustThatTweet() {
        dao.insert(item(1L, "p1", 100, "a"));
        dao.insert(item(2L, "p1", 200, "b"));
        // A null id deletes nothing: both rows remain.
        dao.deleteByPlatformUId(null);
        assertEquals(2, dao.getItemsByPlatformType(2).size());

        dao.deleteByPlatformUId(1L);
        assertNull(dao.getByPlatformUId(1L));
        assertEquals("b", dao.getByPlatformUId(2L).getDescription());
    }

    /** Room computes LiveData on its own executor and posts to the main looper. */
    static void idleUntil(List<List<SocialItem>> seen, java.util.function.Predicate<List<SocialItem>> done) {
        // At most 200 rounds of 10 ms, about two seconds. Each round runs the posted main-looper
        // tasks and returns as soon as the latest emitted list passes the check, so an
        // intermediate value seen earlier does not fail the wait.
        for (int i = 0; i < 200; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (!seen.isEmpty() && done.test(seen.get(seen.size() - 1))) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupted wait fails the test instead of carrying on with a partial result.
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("live list never reached the expected state: " + seen);
    }
}
