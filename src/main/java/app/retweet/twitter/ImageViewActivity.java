/*
 * Shows one SocialItem, passed in the "image_data" intent extra, in a paged media viewer with
 * repost, share, ic_whatsapp, download and delete buttons. onCreate wires the buttons to onClick,
 * adds a banner ad and, once a counter shared with the other screens passes 2, loads an
 * interstitial. The pager keeps currentPage up to date, and the share-style actions use it to pick
 * the image URL and build the item id. Download and share tasks report through downloadListener,
 * which drives a percentage overlay. onDestroy shows the interstitial if one is held and resets
 * the shared counter.
 */
package app.retweet.twitter;

import android.Manifest;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.ColorInt;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import app.retweet.ui.AppFlags;
import app.callback.DownloadListener;
import app.retweet.entity.SocialItem;
import app.permission.PermissionHelper;
import app.prefs.PrefsHelper;
import app.ui.DownloadAndShareTask;
import app.ui.ImageAdLoadCallback;
import app.ui.ImageBackClickListener;
import app.ui.ItemDownloadTask;
import app.retweet.feed.ui.MediaPagerAdapter;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweetit.R;

import app.retweet.util.AppHelper;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.io.File;
import java.io.Serializable;

import me.relex.circleindicator.CircleIndicator;

public class ImageViewActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Never assigned in this class; onDestroy shows it only if it has been set by the time the
     * activity is destroyed.
     */
    public InterstitialAd interstitialAd;
    /**
     * Looked up in the last steps of onCreate; downloadListener reads both views, so a progress
     * report before then would hit a null view.
     */
    public RelativeLayout loadingView;
    public AppCompatTextView loaderValue;
    /**
     * Null when the "image_data" extra is missing; then each onClick action only asks for storage
     * permission or does nothing.
     */
    public SocialItem socialItem;
    public SocialItemsViewModel viewModel;

    /**
     * Starts at 0 and picks both the image URL and the id suffix in the repost, share and
     * ic_whatsapp actions.
     */
    public int currentPage = 0;
    /**
     * Pager adapter, used to pause video playback
     */
    public MediaPagerAdapter pagerAdapter;

    /**
     * Pauses any playing video before every action, then dispatches on the view id. Repost, share,
     * ic_whatsapp and download need WRITE_EXTERNAL_STORAGE. Without it they only request the
     * permission with code 1000, so the user has to tap again once it is granted.
     */
    @Override
    public void onClick( View v ) {
        if( pagerAdapter != null && pagerAdapter.videoView != null ) {
            pagerAdapter.videoView.pause();
        }
        switch (v.getId()) {

            case R.id.ic_repeat:
                if( PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    if( socialItem != null ) {
                        String url = "";
                        // With a null or empty URL list, url stays as an empty string and the call
                        // still gets isVideo and videoUrl.
                        if( socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0 ) {
                            url = socialItem.getImagesUrl().get(currentPage);
                        }
                        String id = socialItem.getObjectId()+"" + currentPage;
                        String description = socialItem.getDescription();
                        boolean isVideo = socialItem.isVideo();
                        String videoUrl = socialItem.getVideoUrl();
                        // Every action in this class passes the Twitter app's package name.
                        String packageName = "com.twitter.android";

                        common.share.SocialShare.repostItem(this, url, id, description, isVideo, videoUrl, packageName, downloadListener);
                    }
                } else {
                    PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1000);
                }
                break;


            case R.id.fab_share:
                if( PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    if( socialItem != null ) {
                        String url = "";
                        if( socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0 ) {
                            url = socialItem.getImagesUrl().get(currentPage);
                        }
                        // As in the other actions, the page index is appended to the id: objectId
                        // 42 on page 1 gives "421".
                        String id = socialItem.getObjectId()+"" + currentPage;
                        String description = socialItem.getDescription();
                        boolean isVideo = socialItem.isVideo();
                        String videoUrl = socialItem.getVideoUrl();
                        String packageName = "com.twitter.android";
                        common.share.SocialShare.shareItem(this, url, id, description, isVideo, videoUrl, packageName, downloadListener);
                    }
                } else {
                    PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1000);
                }
                break;

            case R.id.ic_whatsapp:
                if( PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    if( socialItem != null ) {
                        String url = "";
                        if( socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0 ) {
                            url = socialItem.getImagesUrl().get(currentPage);
                        }
                        String id = socialItem.getObjectId()+"" + currentPage;
                        String description = socialItem.getDescription();
                        boolean isVideo = socialItem.isVideo();
                        String videoUrl = socialItem.getVideoUrl();
                        String packageName = "com.twitter.android";

                        // execute takes positional strings, so isVideo is passed as the text
                        // "true" or "false". Keep the order url, id, videoUrl, isVideo,
                        // description.
                        new DownloadAndShareTask(this, false, true, packageName, downloadListener).execute(url, id, videoUrl, String.valueOf(isVideo), description);
                    }
                } else {
                    PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1000);
                }
                break;

            case R.id.ic_download:
                // download
                if( PermissionHelper.getInstance().hasPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) ) {
                    if( socialItem != null ) {
                        // Takes the whole item rather than one page, so currentPage plays no part
                        // in a download.
                        new ItemDownloadTask(this, downloadListener).execute(socialItem);
                    }
                } else {
                    PermissionHelper.getInstance().requestPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            1000);
                }
                break;

            // Needs no permission and deletes straight through the DAO by platform id. It then
            // finishes with result code 100, which ProfileFeedActivity and SingleTweetActivity
            // treat as a reason to refresh when their request code is 1001.
            case R.id.ic_delete:
                if( socialItem != null ) {
                    viewModel.repository.dao.deleteByPlatformUId(socialItem.getPlatformUId());
                    setResult(100);
                    finish();
                }
                break;

        }
    }

    /**
     * Reports of 0 or less leave the overlay as it is, so it first appears with a positive value;
     * for example, 37 shows it with "37%". onFinished hides it again.
     */
    public DownloadListener downloadListener = new DownloadListener() {

        @Override
        public void onProgress( Integer progress, SocialItem feedItem ) {

            if( progress > 0 ) {
                loadingView.setVisibility(View.VISIBLE);
                loaderValue.setText(progress + "%");
            }
        }

        @Override
        public void onFinished( SocialItem mFeedItem, File file ) {
            loadingView.setVisibility(View.GONE);
        }
    };

    @Override
    public void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_view);

        // Only the delete action reads it, to reach the DAO.
        viewModel = new ViewModelProvider(this).get(SocialItemsViewModel.class);

        @ColorInt int statusBarColor = getResources().getColor(R.color.md_brown_800);
        AppHelper.colorStatusBar(this);

        // back click listener
        findViewById(R.id.ic_back).setOnClickListener(new ImageBackClickListener(this));
        findViewById(R.id.ic_repeat).setOnClickListener(this);
        findViewById(R.id.ic_download).setOnClickListener(this);
        findViewById(R.id.ic_delete).setOnClickListener(this);
        findViewById(R.id.fab_share).setOnClickListener(this);
        findViewById(R.id.ic_whatsapp).setOnClickListener(this);

        // Increments the open counter kept by PrefsHelper, which the profile and single-tweet
        // screens share. A stored 2 becomes 3, which passes the > 2 check below. The count rises
        // even when ads are disabled.
        int adShowCount = PrefsHelper.getInstance(this).getAdShowCount() + 1;
        PrefsHelper.getInstance(this).setAdShowCount(adShowCount);
        RelativeLayout adView_detail = (RelativeLayout) findViewById(R.id.adView_detail);

        if( AppFlags.enabled ) {
            AdView adView = new AdView(this);
            adView.setAdUnitId(getString(R.string.ad_banner_detail));
            adView_detail.addView(adView);
            adView.setVisibility(View.VISIBLE);
            // The adaptive size comes from AppHelper and is set after the view is added, but
            // before loadAd.
            AdSize adSize = AppHelper.adaptiveBannerSize(this);
            adView.setAdSize(adSize);
            AdRequest.Builder builder = new AdRequest.Builder();
            adView.loadAd(builder.build());

            if( adShowCount > 2 ) {
                AdRequest.Builder adBuilder = new AdRequest.Builder();
                final AdRequest adRequest = adBuilder.build();

                InterstitialAd.load(this, getString(R.string.interstitial_detail), adRequest,
                        new ImageAdLoadCallback(this));
            }

        }

        ViewPager viewPager = (ViewPager) findViewById(R.id.pager);
        CircleIndicator indicator = (CircleIndicator) findViewById(R.id.indicator);

        // onPageScrolled reports the leftmost visible page while a drag is under way, and the
        // settled page once scrolling stops. currentPage follows it.
        viewPager.addOnPageChangeListener (new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled( int position, float positionOffset, int positionOffsetPixels ) {
                currentPage = position;
            }

            @Override
            public void onPageSelected( int position ) {

            }

            @Override
            public void onPageScrollStateChanged( int state ) {

            }
        });

        // A missing extra gives null, and the cast leaves socialItem null; a Serializable of
        // another type would throw ClassCastException here.
        Serializable mediaData = getIntent().getSerializableExtra("image_data");
        socialItem = (SocialItem) mediaData;

        if( socialItem != null ) {
            pagerAdapter = new MediaPagerAdapter(this, socialItem, true);
            viewPager.setAdapter(pagerAdapter);
        }

        // The dots show only when there is more than one image URL; with one or none they stay
        // hidden.
        indicator.setViewPager(viewPager);
        indicator.setVisibility(View.GONE);
        if( socialItem != null && socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 1 ) {
            indicator.setVisibility(View.VISIBLE);
        }

        loadingView = (RelativeLayout) findViewById(R.id.loadingView);
        loaderValue = (AppCompatTextView) findViewById(R.id.loaderValue);
        loadingView.setVisibility(View.GONE);
    }

    /**
     * Colors the root view and the action-button bar, then re-applies the status bar color through
     * AppHelper. Nothing changes when the layout has no root view.
     */
    public void applyColors( int backgroundColor, int toolbarColor, int navigationBarColor, boolean enableStatusBarColor ) {
        View backgroundView = findViewById(R.id.root);
        View filterView = findViewById(R.id.ll_action_button);

        if( backgroundView != null ) {
            backgroundView.setBackgroundColor(backgroundColor);
            filterView.setBackgroundColor(toolbarColor);

            AppHelper.colorStatusBar(this);
        }
    }

    @Override
    public void onBackPressed() {
        ImageViewActivity.super.onBackPressed();
    }

    /**
     * Shows the interstitial as the screen is left and resets the shared counter, so the > 2 count
     * starts over for every screen that reads it.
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
