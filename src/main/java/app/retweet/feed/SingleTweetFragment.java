/*
 * Shows one saved post: profile picture, name and handle, text, an image pager, action buttons
 * and, when enabled, a native ad below it. The tweet field must be set before onCreateView runs.
 * onCreateView stores the inflated views in public fields and fills them from the tweet; a null
 * tweet returns the bare layout. It also wires click listeners that receive this fragment and
 * starts the ad request. itemListener dispatches actions by the id of the view that triggered
 * them: open the image viewer or a profile feed, delete through the hosting activity's view model,
 * or download, repost, screenshot or share. Download, repost and share first check the
 * write-storage permission. If it is missing they only request it and return.
 */
package app.retweet.feed;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.retweet.ui.AppFlags;
import app.callback.DownloadListener;
import app.callback.ItemActionListener;
import app.permission.PermissionHelper;
import app.ui.ItemDownloadTask;
import app.retweet.feed.ui.MediaPagerAdapter;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweet.billing.ShareScreenshotTask;
import app.retweet.entity.SocialItem;
import app.retweet.twitter.ImageViewActivity;
import app.retweet.twitter.ProfileFeedActivity;
import app.retweet.twitter.SingleTweetActivity;
import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import common.share.SocialShare;

import me.relex.circleindicator.CircleIndicator;

public class SingleTweetFragment extends Fragment {
    public static final int defaultFlag = 0;
    public ImageView         profileImage;
    public TextView          profileName;
    public TextView          screenName;
    public TextView          description;
    /**
     * Must be assigned before the view is created; when null, no text is filled and no listeners
     * are attached.
     */
    public SocialItem        tweet;
    public ViewPager         pager;
    public RelativeLayout    pagerArea;
    public LinearLayout      tweetLayout;
    public CircleIndicator   pageIndicator;
    public ImageView         shareButton;
    public ImageView         repeatButton;
    public ImageView         downloadButton;
    public ImageView         deleteButton;
    public ImageView         screenshotButton;
    /**
     * Passed to the download, repost, share and screenshot tasks started from itemListener.
     */
    public DownloadListener downloadListener;
    /**
     * Routes item actions by view id; every case returns after its work, so no two actions run for
     * one call.
     */
    public ItemActionListener itemListener = new ItemActionListener() {
        // Removal events are ignored; deleting a post goes through onItemUpdated with the delete
        // button's id.
        @Override
        public void onItemRemoved(int viewID, int itemID, SocialItem item) {
        }

        @Override
        public void onItemUpdated(int viewID, int itemID, SocialItem item) {
            switch (viewID) {
                case R.id.pager: {
                    // Started from the fragment, so the result for request 1001 comes back to this
                    // fragment; the item travels as the "image_data" extra.
                    Intent intent = new Intent(SingleTweetFragment.this.getActivity(), ImageViewActivity.class);
                    intent.putExtra("image_data", item);
                    SingleTweetFragment.this.startActivityForResult(intent, 1001);
                    return;
                }
                case R.id.screenName:
                case R.id.profileName:
                case R.id.profile_image:
                    // The profile feed opens only when the host is a TwitterActivity and the item
                    // is non-null; otherwise the tap does nothing. The activity starts it, so
                    // request 1002 returns to the activity.
                    if (item != null && SingleTweetFragment.this.getActivity() instanceof TwitterActivity) {
                        TwitterActivity activity = (TwitterActivity) SingleTweetFragment.this.getActivity();
                        String profileId = item.getProfileId();
                        Intent intent = new Intent(activity, ProfileFeedActivity.class);
                        intent.putExtra("profileID", profileId);
                        activity.startActivityForResult(intent, 1002);
                    }
                    return;
                case R.id.ic_delete: {
                    // Precondition: the host must be a SingleTweetActivity. When its view model
                    // exists, the row with this item's platform uid is deleted, the result is set
                    // to -1 (Activity.RESULT_OK) and the screen closes. A null view model does
                    // nothing.
                    SingleTweetActivity activity = (SingleTweetActivity) SingleTweetFragment.this.getActivity();
                    SocialItemsViewModel viewModel = activity.viewModel;
                    if (viewModel != null) {
                        viewModel.repository.dao.deleteByPlatformUId(item.getPlatformUId());
                        activity.setResult(-1);
                        activity.onBackPressed();
                    }
                    return;
                }
                case R.id.ic_download:
                    // Without the permission, only a request with code 1000 is made; nothing here
                    // resumes the download, so the user must tap again.
                    if (!PermissionHelper.getInstance().hasPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionHelper.getInstance().requestPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
                        return;
                    }
                    new ItemDownloadTask(SingleTweetFragment.this.getActivity(), SingleTweetFragment.this.downloadListener).execute(item);
                    return;
                case R.id.ic_repeat:
                    if (!PermissionHelper.getInstance().hasPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionHelper.getInstance().requestPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
                        return;
                    }
                    // Reposts with the first image URL, or "" when there are no images. The
                    // platform uid becomes a string, e.g. 123 gives "123"; "com.twitter.android"
                    // is passed as the target app package.
                    SocialShare.repostItem(SingleTweetFragment.this.getActivity(),
                            item.getImagesUrl() != null && item.getImagesUrl().size() > 0
                                    ? (String) item.getImagesUrl().get(0) : "",
                            new StringBuilder("").append(item.getPlatformUId()).toString(), item.getDescription(),
                            item.isVideo(), item.getVideoUrl(), "com.twitter.android", SingleTweetFragment.this.downloadListener);
                    return;
                case R.id.ic_screenshot:
                    // Shares an image captured from the whole post layout, including text and
                    // pager.
                    new ShareScreenshotTask(SingleTweetFragment.this.getActivity(), "picture",
                            SingleTweetFragment.this.tweetLayout, SingleTweetFragment.this.downloadListener).execute();
                    return;
                case R.id.ic_share:
                    if (!PermissionHelper.getInstance().hasPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                        PermissionHelper.getInstance().requestPermission(SingleTweetFragment.this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
                        return;
                    }
                    // Unlike repost, this passes every image URL joined into one comma-separated
                    // value, or "" when there are none.
                    SocialShare.shareItem(SingleTweetFragment.this.getActivity(),
                            item.getImagesUrl() != null && item.getImagesUrl().size() > 0
                                    ? item.getImagesUrlCommaSeparatedArray(item.getImagesUrl()) : "",
                            new StringBuilder("").append(item.getPlatformUId()).toString(), item.getDescription(),
                            item.isVideo(), item.getVideoUrl(), "com.twitter.android", SingleTweetFragment.this.downloadListener);
                    return;
                default:
                    return;
            }
        }
    };

    /**
     * Despite its name, this opens the post itself. It acts only when the uid is nonzero and the
     * profile id is non-empty; otherwise it does nothing.
     */
    public void openProfile(View view, SocialItem tweet) {
        if (tweet != null && tweet
                .getPlatformUId()
                .longValue() != 0
                && !TextUtils.isEmpty(tweet.getProfileId())) {
            SocialShare.openTweet(view.getContext(), tweet.getPlatformUId(), tweet.getProfileId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container.
        final View view = inflater.inflate(R.layout.fragment_single_tweet, container, false);

        tweetLayout = (LinearLayout) view.findViewById(R.id.view_single_tweet);
        profileImage = (ImageView) view.findViewById(R.id.profile_image);
        profileName = (TextView) view.findViewById(R.id.profileName);
        screenName = (TextView) view.findViewById(R.id.screenName);
        description = (TextView) view.findViewById(R.id.description);
        pager = (ViewPager) view.findViewById(R.id.pager);
        pagerArea = (RelativeLayout) view.findViewById(R.id.rl_pager_area);
        pageIndicator = (CircleIndicator) view.findViewById(R.id.indicator);
        shareButton = (ImageView) view.findViewById(R.id.ic_share);
        repeatButton = (ImageView) view.findViewById(R.id.ic_repeat);
        downloadButton = (ImageView) view.findViewById(R.id.ic_download);
        deleteButton = (ImageView) view.findViewById(R.id.ic_delete);
        screenshotButton = (ImageView) view.findViewById(R.id.ic_screenshot);

        LinearLayout moreButton = (LinearLayout) view.findViewById(R.id.actionLayout);

        // A null tweet skips all binding, listeners and the ad, and returns the inflated layout as
        // is.
        if (tweet != null) {

            profileName.setText(tweet.getProfileName());
            // The handle gets an "@" prefix, e.g. "name" becomes "@name".
            screenName.setText(new StringBuilder("@").append(tweet.getScreenName()).toString());
            description.setText(tweet.getDescription().trim());

            // The pager area is hidden by default and shown only when the post has at least one
            // image.
            pagerArea.setVisibility(View.GONE);

            if (!TextUtils.isEmpty(tweet.getProfileUrl())) {
                Glide.with(profileName.getContext()).load(tweet.getProfileUrl()).circleCrop().into(profileImage);
            }

            if (tweet.getImagesUrl() != null && tweet.getImagesUrl().size() > 0) {
                MediaPagerAdapter adapter = new MediaPagerAdapter(getActivity(), tweet, false);
                pager.setAdapter(adapter);
                pagerArea.setVisibility(View.VISIBLE);

            }

            // Each listener gets this fragment so its click can reach the fragment's fields and
            // itemListener.
            profileName.setOnClickListener(new ProfileNameClickListener(this));

            screenName.setOnClickListener(new ScreenNameClickListener(this));

            description.setOnClickListener(new DescriptionClickListener(this));

            profileImage.setOnClickListener(new ProfileImageClickListener(this));

            shareButton.setOnClickListener(new ShareClickListener(this));
            repeatButton.setOnClickListener(new RepeatClickListener(this));
            downloadButton
                    .setOnClickListener(new DownloadClickListener(this));
            deleteButton.setOnClickListener(new DeleteClickListener(this));
            screenshotButton.setOnClickListener(new ScreenshotClickListener(this));

            // The download button is shown only with at least one image. The page dots need two or
            // more: one image shows the pager without dots, three show three dots.
            downloadButton.setVisibility(View.GONE);

            pageIndicator.setViewPager(pager);
            pageIndicator.setVisibility(View.GONE);

            if (tweet.getImagesUrl() != null && tweet.getImagesUrl().size() > 1) {
                pageIndicator.setVisibility(View.VISIBLE);
            }

            if (tweet.getImagesUrl() != null && tweet.getImagesUrl().size() > 0) {
                downloadButton.setVisibility(View.VISIBLE);
            }


            // The ad slot is filled only when this flag is on; otherwise the frame stays empty.
            if (AppFlags.enabled) {
                final FrameLayout frameLayout = (FrameLayout) view.findViewById(R.id.native_ad_view_layout);
                // Inflated with no parent so the binder can later add it to the frame as its only
                // child.
                final RelativeLayout adLayout = (RelativeLayout) this.getLayoutInflater().inflate(R.layout.item_medium_adview, null);
                Context context = getContext();
                // The ad unit id comes from a string resource.
                AdLoader.Builder builder = new AdLoader.Builder(context, context.getString(R.string.ad_native_feed));

                // The binder holds the ad layout and the target frame. It fills the frame when an
                // ad arrives, which can happen after onCreateView has returned.
                NativeAdBinder binder = new NativeAdBinder(this, adLayout, frameLayout);

                final AdLoader adLoader = builder.forNativeAd(binder)
                        .build();

                // The request registers a test device id before it is built.
                AdRequest adRequest = (new AdRequest.Builder())
                        .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                        .build();
                // Request a single native ad for the slot below the tweet
                adLoader.loadAds(adRequest, 1);
            }

        }

        // The view is returned even when no tweet was set.
        return view;
    }
}
