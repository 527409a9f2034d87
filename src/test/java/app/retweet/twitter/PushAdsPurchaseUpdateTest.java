/*
 * Covers push notifications, ads, the in-app purchase dialog and in-app updates around the main
 * screen. mainScreen stores preferences and inserts one saved tweet with an image, then returns an
 * unbuilt TwitterActivity controller, so each test decides how far to build it; mainScreen(true)
 * gives the ads-on case and mainScreen(false) the ads-off case. The helpers click views and return
 * the started intent, open the activity an intent names, look up banner containers on an activity
 * or the rating fragment, press back, and pick a heart-dialog button, running the main looper
 * after each step. AppReset after each test restores the shared ads flag and database.
 */
package app.retweet.twitter;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.rating.RatingFragment;
import app.retweet.AppReset;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweet.entity.SocialItem;
import app.retweet.fcm.MyFirebaseMessagingService;
import app.holder.ValueHolder;
import app.retweet.feed.NativeAdBinder;
import app.retweet.feed.SingleTweetFragment;
import app.retweet.feed.ui.FeedAdapter;
import app.retweet.ui.AppFlags;
import app.retweet.ui.UpdateSuccessListener;
import app.retweetit.R;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.firebase.messaging.RemoteMessage;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class PushAdsPurchaseUpdateTest {
    /**
     * Preferences of the test application. Each test writes its flags here before building the
     * screen.
     */
    private final android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("MyPref", 0);

    @After
    public void tearDown() {
        AppReset.reset();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The main screen (not created yet) with one saved tweet, an image, in its feed. */
    private ActivityController<TwitterActivity> mainScreen(boolean adFree) {
        // first_launch false sends the activity down its later-launch path. apply updates the
        // in-memory preferences at once, so the activity built afterwards sees both flags.
        prefs.edit().putBoolean("first_launch", false).putBoolean("ad_free", adFree).apply();
        SocialItem item = new SocialItem();
        item.setPlatformUId(1L);
        item.setPlatformType(2);
        item.setProfileId("p1");
        item.setProfileName("Someone");
        item.setScreenName("someone");
        item.setDescription("A tweet");
        // The media URL points at a PNG in the test resources, so the row's image loads from a
        // local file.
        item.setMediaUrl(getClass().getResource("/tweets/photo1.png").toString());
        // Inserted before the activity exists, so the feed's first load already holds this tweet
        // at position 0.
        new SocialItemsViewModel(RuntimeEnvironment.getApplication()).repository.dao.insert(item);
        return Robolectric.buildActivity(TwitterActivity.class);
    }

    private static Intent tap(Activity from, View row, int id) {
        row.findViewById(id).performClick();
        // The intent the click started, or null if it started none.
        return shadowOf(from).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static ActivityController<Activity> open(Intent intent) throws Exception {
        ActivityController<Activity> screen = Robolectric.buildActivity(
                (Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup();
        idle();
        return screen;
    }

    private static View row(TwitterActivity activity) {
        // findViewHolderForAdapterPosition gives null until the first row is laid out, so callers
        // run the looper before calling this.
        return activity.feedFragment.recyclerView.findViewHolderForAdapterPosition(0).itemView;
    }

    private static ViewGroup banner(Object screen, int id) {
        // The rating fragment keeps its own root view, so its banner is looked up there rather
        // than in the activity.
        return screen instanceof Activity ? ((Activity) screen).findViewById(id) : ((RatingFragment) screen).root.findViewById(id);
    }

    private static RatingFragment leave(TwitterActivity activity) {
        // Back on the main screen is expected to bring up the fragment tagged rating, which is
        // returned for banner checks.
        activity.onBackPressed();
        idle();
        return (RatingFragment) activity.getSupportFragmentManager().findFragmentByTag("rating");
    }

    private static void choose(TwitterActivity activity, int button) {
        activity.findViewById(R.id.icon_heart).performClick();
        // The dialog the heart icon opens is read from the activity's dialog field, and the chosen
        // button is clicked on it.
        activity.dialog.getButton(button).performClick();
        idle();
    }

    @Test
    public void pushWithANotificationBodyPostsOneThatOpensTheMainScreen() {
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
        NotificationManager manager = service.getSystemService(NotificationManager.class);
        Bundle data = new Bundle();
        data.putString("from", "sender");
        // A message with only a sender and no notification body must post nothing.
        service.onMessageReceived(new RemoteMessage(data));
        assertEquals(0, shadowOf(manager).size());

        // With these keys added, the same data carries a notification body, and the service posts
        // one. Its title is the app name, and its tap opens TwitterActivity.
        data.putString("gcm.notification.body", "New features");
        data.putString("gcm.n.e", "1");
        service.onMessageReceived(new RemoteMessage(data));
        Notification posted = shadowOf(manager).getNotification(0);
        assertEquals(service.getString(R.string.app_name), posted.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("New features", posted.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(TwitterActivity.class.getName(), shadowOf(posted.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void heartDialogWatchesAnAdAsksTheStoreWhichAnswersUnpaidAndCancels() throws Exception {
        ActivityController<TwitterActivity> controller = mainScreen(true).create();
        TwitterActivity activity = controller.get();
        // SKU details are handed to the billing client between create and start, so they are in
        // place before the purchase button is pressed.
        activity.billingManager.billingClient.giveSkuDetails("{\"productId\":\"ad_free\",\"type\":\"inapp\",\"packageName\":\"app.retweetit\"}");
        controller.start().resume().visible();
        idle();
        // A rewarded ad is held once the screen is visible and the looper has run.
        assertNotNull(activity.rewardedAd);
        choose(activity, BUTTON_NEUTRAL);
        assertNull(activity.rewardedAd); // shown, so used up
        assertNull(ShadowToast.getLatestToast());
        // With the only rewarded ad used up, the neutral button now shows the no-ad toast.
        choose(activity, BUTTON_NEUTRAL);
        assertEquals(activity.getString(R.string.message_no_ad_available), ShadowToast.getTextOfLatestToast());

        choose(activity, BUTTON_POSITIVE);
        // The positive button starts a purchase, and the billing manager logs the response code it
        // got back, 3 here.
        assertTrue(ShadowLog.getLogsForTag("BillingManager").stream().anyMatch(log -> log.msg.equals("onPurchasesUpdated 3")));
        // Lost, the connection is made again by the next purchase; losing that one is told.
        activity.billingManager.billingClient.loseConnection();
        choose(activity, BUTTON_POSITIVE);
        activity.billingManager.billingClient.loseConnection();
        assertEquals("Purchase Service Unavailable", ShadowToast.getTextOfLatestToast());
        // Cancelling closes the dialog; with nothing bought, the shared ads flag stays on.
        choose(activity, BUTTON_NEGATIVE);
        assertFalse(activity.dialog.isShowing());
        assertTrue(AppFlags.enabled);
    }

    @Test
    public void adsWhileOn() throws Exception {
        TwitterActivity activity = mainScreen(true).setup().get();
        idle();
        // The feed's banner view must sit inside the adView_feed container.
        assertSame(banner(activity, R.id.adView_feed), activity.feedFragment.bannerAd.getParent());
        // Kept so that a replacement can be detected after the taps.
        InterstitialAd feedAd = activity.feedFragment.interstitialAd;
        assertNotNull(feedAd);
        // Every second download, repost or share shows the feed's interstitial, which starts the
        // count over and loads the next, shown in turn.
        for (int id : new int[] {R.id.ic_download, R.id.ic_repeat, R.id.ic_share, R.id.ic_download}) {
            tap(activity, row(activity), id);
            idle();
        }
        // The four taps make two shows, so the stored count ends at 0, and the held interstitial
        // is a new object.
        assertEquals(0, prefs.getInt("ad_show_count_feed", -1));
        assertNotSame(feedAd, activity.feedFragment.interstitialAd);
        // The text opens the single-tweet screen and the avatar opens the profile screen; both
        // intents are kept and opened several times below.
        Intent single = tap(activity, row(activity), R.id.description);
        Intent profile = tap(activity, row(activity), R.id.profile_image);

        ActivityController<Activity> first = open(single);
        SingleTweetFragment tweet = (SingleTweetFragment) ((SingleTweetActivity) first.get()).getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // Exactly one native ad view is added to the tweet's ad layout.
        assertEquals(1, ((ViewGroup) tweet.getView().findViewById(R.id.native_ad_view_layout)).getChildCount());
        // The first image in the tweet's pager gives the intent for the detail screen.
        Intent detail = tap(first.get(), tweet.pager.getChildAt(0), R.id.image);
        // This first opening of the single-tweet screen already counts once toward the shared
        // counter.
        first.destroy();
        // The three screens share one counter: every third opening loads an interstitial, shows it
        // on close and starts the count over.
        int[] shown = {0};
        // Starts at 1 for that opening, so the loop's eight openings are numbers 2 to 9. An
        // interstitial is expected at 3, 6 and 9, which means three shows.
        int opening = 1;
        for (Intent intent : new Intent[] {detail, profile, detail, profile, single, profile, single, detail}) {
            ActivityController<Activity> screen = open(intent);
            if (intent == detail) {
                assertTrue(banner(screen.get(), R.id.adView_detail).getChildAt(0) instanceof AdView);
            }
            // Each screen keeps its interstitial in a field named interstitialAd, read by
            // reflection; null means none was loaded for this opening.
            InterstitialAd ad = ReflectionHelpers.getField(screen.get(), "interstitialAd");
            assertEquals(++opening % 3 == 0, ad != null);
            if (ad != null) {
                // Replaces the screen's callback with one that only counts shows; the show itself
                // happens in destroy.
                ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                    @Override
                    public void onAdShowedFullScreenContent() {
                        shown[0]++;
                    }
                });
            }
            screen.destroy();
            idle();
            // After each close the stored counter equals the opening number mod 3: for example 2
            // after opening 2, and 0 after opening 3, once its ad was shown.
            assertEquals(opening % 3, prefs.getInt("ad_show_count", -1));
        }
        assertEquals(3, shown[0]);
        // Leaving the main screen brings up the rating fragment with an AdView in its banner
        // container.
        assertTrue(banner(leave(activity), R.id.adView).getChildAt(0) instanceof AdView);
    }

    @Test
    public void aRatedNativeAdShowsItsStarsUnderTheTweetAndInTheFeed() {
        // A NativeAd that answers a star rating of 4; only getStarRating is overridden, so every
        // other getter keeps the class's own result.
        NativeAd rated = new NativeAd() {
            @Override
            public Double getStarRating() {
                return 4.0;
            }
        };
        TwitterActivity activity = mainScreen(true).setup().get();
        FrameLayout container = new FrameLayout(activity);
        View tweetAd = activity.getLayoutInflater().inflate(R.layout.item_medium_adview, null);
        // Calls the binder's load callback directly with the rated ad, so the tweet's medium ad
        // layout is bound without a real ad request.
        new NativeAdBinder(null, (RelativeLayout) tweetAd, container).onNativeAdLoaded(rated);
        List<View> shown = new ArrayList<>(List.of(tweetAd));
        FeedAdapter feed = new FeedAdapter(activity, null);
        feed.items = new ArrayList<>();
        for (int type : new int[] {1, 2}) { // the small and the medium ad row
            // Each feed row carries its view type in number and the ad as payload. Binding the
            // position just added reads that row.
            ValueHolder row = new ValueHolder();
            row.number = type;
            row.payload = rated;
            feed.items.add(row);
            RecyclerView.ViewHolder holder = feed.onCreateViewHolder(container, type);
            feed.onBindViewHolder(holder, feed.items.size() - 1);
            shown.add(holder.itemView);
        }
        // The tweet's ad view and both feed rows must all show the bar at 4 stars.
        for (View ad : shown) {
            RatingBar stars = ad.findViewById(R.id.rating_bar);
            assertEquals(View.VISIBLE, stars.getVisibility());
            assertEquals(4f, stars.getRating(), 0f);
        }
    }

    @Test
    public void adsWhileOffLeaveNoBanners() throws Exception {
        TwitterActivity activity = mainScreen(false).setup().get();
        idle();
        // With ad_free stored as false, the shared ads flag is off, and no interstitial or banner
        // is set up on the feed, the image viewer or the rating screen.
        assertFalse(AppFlags.enabled);
        assertNull(activity.feedFragment.interstitialAd);
        assertEquals(View.GONE, activity.feedFragment.bannerAd.getVisibility());
        assertEquals(0, banner(activity, R.id.adView_feed).getChildCount());
        Activity viewer = open(new Intent(activity, ImageViewActivity.class)).get();
        assertEquals(0, banner(viewer, R.id.adView_detail).getChildCount());
        assertEquals(View.GONE, banner(leave(activity), R.id.adView).getVisibility());
    }

    @Test
    public void updateStartsTheImmediateFlowOffersInstallAndUnregistersOnceInstalled() {
        TwitterActivity activity = mainScreen(true).setup().get();
        List<Object> calls = new ArrayList<>();
        // Wraps the library's fake update manager to record the request code of each flow start
        // and every listener passed to unregisterListener; unregister calls are recorded only, not
        // passed on.
        FakeAppUpdateManager fake = new FakeAppUpdateManager(activity) {
            @Override
            public boolean startUpdateFlowForResult(AppUpdateInfo info, int type, Activity from, int request) {
                calls.add(request);
                return super.startUpdateFlowForResult(info, type, from, request);
            }

            @Override
            public void unregisterListener(InstallStateUpdatedListener listener) {
                calls.add(listener);
            }
        };
        fake.setUpdateAvailable(2);
        // The activity's manager is swapped before the listener is registered and the update check
        // runs, so both go to the fake.
        activity.appUpdateManager = fake;
        fake.registerListener(activity.installStateListener);
        // The fake's update info goes to the app's success listener on the main thread; running
        // the looper lets that listener choose and start a flow.
        fake.getAppUpdateInfo().addOnSuccessListener(TaskExecutors.MAIN_THREAD, new UpdateSuccessListener(activity));
        idle();
        // The listener chose the immediate flow.
        assertTrue(fake.isImmediateFlowVisible());
        fake.userAcceptsUpdate();
        fake.downloadStarts();
        fake.downloadCompletes();
        // In an immediate flow the fake tells listeners nothing: states come from the library's factory.
        activity.installStateListener.onStateUpdate(InstallState.zza(11, 0, 0, 0, "app.retweetit"));
        idle();
        TextView install = activity.findViewById(R.id.snackbar_action);
        assertEquals("Install", install.getText().toString());
        // Tapping Install makes the activity complete the update, which the fake shows as its
        // install splash screen.
        install.performClick();
        idle();
        assertTrue(fake.isInstallSplashScreenVisible());
        // A state with status 4 makes the activity unregister its install listener.
        activity.installStateListener.onStateUpdate(InstallState.zza(4, 0, 0, 0, "app.retweetit"));
        // Exactly one flow start with request code 5000, then exactly one unregister of the
        // activity's listener, in that order.
        assertEquals(List.of(5000, activity.installStateListener), calls);
    }
}
