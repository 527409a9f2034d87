/*
 * Lists one profile's items in a FeedFragment; the profile id comes in the "profileID" extra. The
 * DAO query getLiveItems(2, profileId) is observed through ProfileFeedObserver for this activity's
 * lifecycle. The fragment gets progressListener, so its downloads drive this screen's percentage
 * overlay. The ad counter shared with the other screens is raised on each opening, an interstitial
 * loads once it passes 2, and onDestroy shows it. Results with request 1001 and code 100, or 3000
 * with RESULT_OK, call reloadFeed.
 */
package app.retweet.twitter;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.retweet.ui.AppFlags;
import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;
import app.prefs.PrefsHelper;
import app.ui.ProfileAdLoadCallback;
import app.ui.ProfileBackClickListener;
import app.ui.ProfileFeedObserver;
import app.retweet.feed.FeedFragment;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweetit.R;

import app.retweet.util.AppHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

public class ProfileFeedActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Null when the intent has no extras or no "profileID" key, and then passed as null to the DAO
     * query.
     */
    public String profileId;
    public InterstitialAd interstitialAd;
    public SocialItemsViewModel viewModel;
    public RelativeLayout loadingView;
    public AppCompatTextView loaderValue;
    public FeedFragment feedFragment;

    /**
     * Repeats the query used in onCreate with the same arguments. It is skipped while viewModel is
     * null, as it is until the end of onCreate.
     */
    public void reloadFeed() {
        if( viewModel != null ) {
            viewModel.repository.dao.getLiveItems(2, profileId);
        }
    }

    /**
     * Shows the overlay on every report and hides only the percentage text at 0 or below. For
     * example, 0 gives an overlay with no text and 50 gives "50%".
     */
    public DownloadListener progressListener = new DownloadListener() {

        @Override
        public void onProgress( Integer progress, SocialItem feedItem ) {
            loadingView.setVisibility( View.VISIBLE );
            loaderValue.setText(progress + "%");
            loaderValue.setVisibility( progress > 0 ? View.VISIBLE : View.GONE );
        }

        @Override
        public void onFinished( SocialItem mFeedItem, File fileObject ) {
            loadingView.setVisibility( View.GONE );
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_feed);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            profileId = bundle.getString("profileID");
        }
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppHelper.colorStatusBar(this);
        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_app_name).setVisibility(View.GONE);
        findViewById(R.id.tv_actionbar_title).setVisibility(View.VISIBLE);

        findViewById(R.id.icon_heart).setVisibility( View.GONE );
        findViewById(R.id.btn_back).setOnClickListener(new ProfileBackClickListener(this));

        // setup loading view
        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        loaderValue = (AppCompatTextView) findViewById(R.id.loaderValue);
        loadingView.setVisibility( View.GONE );

        // Same shared counter as the detail and single-tweet screens: a stored 2 becomes 3 and
        // passes the > 2 check. It rises even when ads are disabled.
        int adShowCount = PrefsHelper.getInstance(this).getAdShowCount() + 1;
        PrefsHelper.getInstance(this).setAdShowCount(adShowCount);

        if( AppFlags.enabled ) {

            if( adShowCount > 2 ) {
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                final AdRequest adRequest = adBuilder.build();

                InterstitialAd.load(this, getString(R.string.interstitial_profile_feed), adRequest,
                        new ProfileAdLoadCallback(this));
            }
        }

        // The listener is set before the transaction is committed, so the fragment already has it
        // when it starts.
        feedFragment = new FeedFragment();
        feedFragment.downloadListener = progressListener;

        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = fm.beginTransaction();
        // replace removes whatever fragment the container held. After a recreation this leaves one
        // fresh FeedFragment, not a second copy.
        transaction.replace(R.id.fragment_container, feedFragment, feedFragment.getClass().getName());
        transaction.commit();

        // The observer is bound to this activity, so it stops receiving updates once the activity
        // is destroyed.
        viewModel = new ViewModelProvider(this).get(SocialItemsViewModel.class);
        viewModel.repository.dao.getLiveItems( 2, profileId)
                .observe(this, new ProfileFeedObserver(this));
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the result ImageViewActivity sets after deleting an item.
        if( requestCode  == 1001 && resultCode == 100 ) {
            reloadFeed();
        }
        if( requestCode == 3000 && resultCode == Activity.RESULT_OK ) {
            reloadFeed();
        }
    }

    @Override
    public void onRequestPermissionsResult( int requestCode, String[] permissions, int[] grantResults ) {
        super.onRequestPermissionsResult( requestCode, permissions, grantResults );
        if ( requestCode == 1000 && grantResults.length > 0 ) {
            if ( grantResults[0] == PackageManager.PERMISSION_GRANTED && permissions.length > 0 ) {
                if( permissions[0].equalsIgnoreCase( Manifest.permission.WRITE_EXTERNAL_STORAGE ) ) {

                }
            }
        }
    }

    @Override
    public void onClick( View v ) {
    }

    @Override
    public void onBackPressed() {
        ProfileFeedActivity.super.onBackPressed();
    }

    /**
     * Shows a held interstitial when the screen is left and resets the shared counter.
     */
    @Override
    public void onDestroy() {
        // Not while the screen is only recreated, as on rotation.
        if( interstitialAd != null && !isChangingConfigurations() ) {
            interstitialAd.show(this);
            PrefsHelper.getInstance(this).resetAdShowCount();
        }
        super.onDestroy();
    }
}
