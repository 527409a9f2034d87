/*
 * Shows a single SocialItem, passed in the "image_data" extra, in a SingleTweetFragment placed in
 * the profile-feed layout. The toolbar title is the item's profile name. showTweetFragment builds
 * a new fragment each time, gives it the item and progressListener, and replaces the one in the
 * container. It runs from onCreate, from onNewIntent and after a 1001 request that returns code
 * 100. The ad counter and interstitial follow the same shared scheme as the other screens.
 */
package app.retweet.twitter;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import app.retweet.ui.AppFlags;
import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;
import app.prefs.PrefsHelper;
import app.ui.SingleTweetAdLoadCallback;
import app.ui.SingleTweetBackClickListener;
import app.retweet.feed.SingleTweetFragment;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweetit.R;

import app.retweet.util.AppHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;

public class SingleTweetActivity extends AppCompatActivity implements View.OnClickListener {

    public InterstitialAd interstitialAd;
    public SocialItemsViewModel viewModel;
    public RelativeLayout loadingView;
    public AppCompatTextView loaderValue;
    /**
     * Null when the intent has no extras or the extra is missing; a value of another Serializable
     * type would throw ClassCastException in onCreate.
     */
    public SocialItem socialItem;

    /**
     * With a null socialItem, the fragment's tweet keeps whatever value it starts with. Because
     * replace drops the previous fragment, repeated calls leave one fragment, not a stack of them.
     */
    public final void showTweetFragment() {
        SingleTweetFragment singleTweetFragment = new SingleTweetFragment();
        singleTweetFragment.downloadListener = progressListener;
        if( socialItem != null ) {
            singleTweetFragment.tweet = socialItem;
        }

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction fragmentTransaction = supportFragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.fragment_container, singleTweetFragment, singleTweetFragment.getClass().getName());
        fragmentTransaction.commit();
    }

    /**
     * Shows the overlay on every report and hides only the percentage text at 0 or below. For
     * example, 0 gives an overlay with no text and 40 gives "40%".
     */
    public DownloadListener progressListener = new DownloadListener() {

        @Override
        public void onProgress( Integer progress, SocialItem feedItem ) {
            loadingView.setVisibility(View.VISIBLE);
            loaderValue.setText(progress + "%");
            loaderValue.setVisibility(progress > 0 ? View.VISIBLE : View.GONE);
        }

        @Override
        public void onFinished( SocialItem mFeedItem, File fileObject ) {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // Reuses the profile-feed layout, which provides the toolbar, fragment_container and
        // loading views used below.
        setContentView(R.layout.activity_profile_feed);

        Bundle bundle = getIntent().getExtras();
        if(bundle != null){
            socialItem = (SocialItem) bundle.getSerializable("image_data");
        }
        // Same shared counter as the other screens: a stored 2 becomes 3 and passes the > 2 check.
        // It rises even when ads are disabled.
        int adShowCount = PrefsHelper.getInstance(this).getAdShowCount() + 1;
        PrefsHelper.getInstance(this).setAdShowCount(adShowCount);

        if( AppFlags.enabled ) {

            if( adShowCount > 2 ) {
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                final AdRequest adRequest = adBuilder.build();

                // Loads with the same ad unit id as ProfileFeedActivity.
                InterstitialAd.load(this, getString(R.string.interstitial_profile_feed), adRequest,
                        new SingleTweetAdLoadCallback(this));
            }
        }

        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        AppHelper.colorStatusBar(this);
        findViewById(R.id.btn_back).setVisibility(View.VISIBLE);
        findViewById(R.id.tv_app_name).setVisibility(View.GONE);
        findViewById(R.id.tv_actionbar_title).setVisibility(View.VISIBLE);

        findViewById(R.id.icon_heart).setVisibility( View.GONE );
        findViewById(R.id.btn_back).setOnClickListener(new SingleTweetBackClickListener(this));

        // setup loading view
        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        loaderValue = (AppCompatTextView) findViewById(R.id.loaderValue);
        loadingView.setVisibility( View.GONE );
        
        // An empty profile name falls back to R.string.profile. The name must not be null, because
        // equals is called on it.
        if( socialItem != null ) {
            String profileName = socialItem.getProfileName();
            profileName = profileName.equals("") ? getString(R.string.profile) : profileName;
            ((TextView) findViewById(R.id.tv_actionbar_title)).setText(profileName);
        }

        viewModel = new ViewModelProvider(this).get(SocialItemsViewModel.class);
        showTweetFragment();
    }

    /**
     * The new intent's extras are not read; the fragment is rebuilt with the socialItem loaded in
     * onCreate.
     */
    @Override
    public void onNewIntent( Intent intent ) {
        super.onNewIntent(intent);
        showTweetFragment();
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 is the result ImageViewActivity sets after deleting an item. A fresh fragment
        // is then built around the same socialItem.
        if( requestCode  == 1001 && resultCode == 100 ) {
            showTweetFragment();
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
        SingleTweetActivity.super.onBackPressed();
    }

    /**
     * Shows a held interstitial when the screen is left and resets the shared counter, so all
     * screens start counting again.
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
