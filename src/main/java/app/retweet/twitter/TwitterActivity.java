/*
 * Runs the main screen. A first launch only clears the first_launch flag, starts the intro and
 * finishes. Any later launch builds the feed fragment, the view model, billing and, while ads are
 * on, a rewarded ad. The feed is reloaded from the DAO in onStart, after a result for request
 * codes 1002 or 1003, and after TweetLinkCallback saves a tweet. The ad state lives in
 * AppFlags.enabled and the "ad_free" preference, and a billing event of 0 turns both off.
 */
package app.retweet.twitter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import app.rating.RatingFragment;
import app.retweet.AboutActivity;
import app.retweet.IntroActivity;
import app.retweet.SettingsActivity2;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweet.entity.SocialItem;
import app.retweet.feed.FeedFragment;
import app.retweet.ui.AppFlags;
import app.retweet.ui.UpdateActivity;
import app.retweet.utils.BillingManager;
import app.retweetit.R;
import app.ui.AdDialogClickListener;
import app.ui.DialogCancelListener;
import app.ui.DialogDismissListener;
import app.ui.RemoveAdsPurchaseListener;
import app.ui.TwitterLoadCallback;

import app.retweet.util.AppHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.rewarded.RewardedAd;

import java.util.List;

/**
 * The launcher: the feed of saved tweets, with the field that takes a pasted link. The first
 * launch goes to the intro first; leaving before the app is rated shows the rating sheet.
 */
public class TwitterActivity extends UpdateActivity {
    public SocialItemsViewModel viewModel;
    public RewardedAd rewardedAd;
    public AlertDialog dialog;
    public BillingManager billingManager;
    public FeedFragment feedFragment;

    /**
     * Told of billing events; 0 is a purchase made, which removes the ads.
     */
    public static final class BillingEventListener implements BillingManager.OnEventListener {
        /**
         * The activity whose preferences the purchase result is written to.
         */
        public final TwitterActivity this$0;

        public BillingEventListener(TwitterActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onBillingEvent(int event) {
            // Only a completed purchase changes anything. Cancel (1), a lost connection (-1) and
            // other failures leave the ads on.
            if (event == 0) {
                AppFlags.enabled = false;
                // The "ad_free" key holds true while ads are shown. Writing false here makes the
                // next onCreate load AppFlags.enabled as false.
                this$0.getSharedPreferences("MyPref", 0).edit().putBoolean("ad_free", false).apply();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Mode 0 is MODE_PRIVATE, so this is the same "MyPref" file that onBackPressed and the
        // billing listener use.
        SharedPreferences prefs = getSharedPreferences("MyPref", 0);
        if (prefs.getBoolean("first_launch", true)) {
            // The flag is cleared before the intro starts, so every later launch skips the intro.
            // The return leaves feedFragment null.
            prefs.edit().putBoolean("first_launch", false).apply();
            startActivity(new Intent(this, IntroActivity.class).putExtra("FirstLaunch", true));
            finish();
            return;
        }
        // The key defaults to true, so ads stay on until a purchase writes false.
        AppFlags.enabled = prefs.getBoolean("ad_free", true);
        setContentView(R.layout.activity_twitter);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppHelper.colorStatusBar(this);
        findViewById(R.id.icon_heart).setOnClickListener(view -> showRemoveAdsDialog());

        viewModel = new ViewModelProvider(this).get(SocialItemsViewModel.class);
        billingManager = new BillingManager(this, new BillingEventListener(this));
        // The rewarded ad is requested only while ads are on. After a purchase no ad is loaded,
        // and the dialog then offers only OK.
        if (AppFlags.enabled) {
            RewardedAd.load(this, getString(R.string.ad_rewarded), new AdRequest.Builder().build(), new TwitterLoadCallback(this));
        }
        feedFragment = new FeedFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, feedFragment).commit();
    }

    /**
     * The feed's views exist from here on; a first launch that went to the intro has no feed.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (feedFragment != null) {
            refreshFeed();
        }
    }

    /**
     * Lists the saved tweets (platform type 2), newest first, into the feed.
     */
    public void refreshFeed() {
        // The DAO returns the list directly, so the query runs on the calling thread, which here
        // is the main thread.
        List<SocialItem> items = viewModel.repository.dao.getItemsByPlatformType(2);
        // The fragment keeps the same list in its field that it is given to show.
        feedFragment.socialItems = items;
        feedFragment.setItems(items);
    }

    public void showRemoveAdsDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this).setTitle(R.string.action_remove_ads);
        // With ads on, the dialog offers purchase, watch-an-ad and cancel. Otherwise it only
        // reports that ads are removed.
        if (AppFlags.enabled) {
            builder.setMessage(R.string.remove_ads_message)
                    .setPositiveButton(R.string.action_remove_ads, new RemoveAdsPurchaseListener(this))
                    .setNeutralButton(R.string.watch_ad, new AdDialogClickListener(this))
                    .setNegativeButton(android.R.string.cancel, new DialogCancelListener(this));
        } else {
            builder.setMessage(R.string.ads_removed).setPositiveButton(android.R.string.ok, new DialogDismissListener(this));
        }
        // The shown dialog is kept in the dialog field.
        dialog = builder.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_settings) {
            startActivity(new Intent(this, SettingsActivity2.class));
            return true;
        }
        if (item.getItemId() == R.id.menu_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only these two request codes reload the feed. Any other result leaves it unchanged.
        if (requestCode == 1002 || requestCode == 1003) {
            refreshFeed();
        }
    }

    @Override
    public void onBackPressed() {
        // Until did_rated_app is set, every back press shows the rating sheet and the activity
        // stays open. Per RatingFragmentTest, the sheet's submit sets the flag and its cancel
        // finishes the activity.
        if (!getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("did_rated_app", false)) {
            new RatingFragment().show(getSupportFragmentManager(), "rating");
            return;
        }
        super.onBackPressed();
    }
}
