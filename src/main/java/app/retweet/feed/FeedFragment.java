/*
 * Shows feed items in a RecyclerView, with a banner ad, a box for pasting tweet links, a filter
 * popup and a floating button. setItems wraps each SocialItem in a ValueHolder, shows either the
 * empty view or the fab, and hands the list to the adapter. The adapter gets itemActionListener,
 * whose switch on a view id sends each tap to delete, download, repeat, share, profile or
 * single-tweet handling. Download, repeat and share raise a counter kept in shared preferences,
 * and maybeShowInterstitial shows the interstitial that onCreate began loading once that counter
 * reaches two. Several actions behave differently in TwitterActivity and in ProfileFeedActivity.
 */
package app.retweet.feed;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.retweet.entity.SocialItem;
import app.retweet.twitter.ImageViewActivity;
import app.retweet.twitter.ProfileFeedActivity;
import app.retweet.twitter.SingleTweetActivity;
import app.retweet.twitter.TweetLinkTask;
import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

import app.retweet.ui.AppFlags;
import app.callback.DownloadListener;
import app.callback.ItemActionListener;
import app.holder.ValueHolder;
import app.permission.PermissionHelper;
import app.prefs.PrefsHelper;
import app.ui.ItemDownloadTask;
import core.base.ui.TweetLinkCallback;
import app.retweet.feed.ui.FeedAdapter;
import app.retweet.data.viewmodel.SocialItemsViewModel;
import app.retweet.util.AppHelper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

//Fragment of feed with banner ad
public class FeedFragment extends Fragment
{
    /**
     * Stored as the number of every ValueHolder that setItems builds.
     */
    public static final int DEFAULT_POSITION = 0;
    /**
     * List the adapter shows; setItems clears and refills this same object, and updateAdapter and
     * onViewCreated hand the reference itself to the adapter.
     */
    public List<ValueHolder> items = new ArrayList();
    /**
     * Source list for the filter menu; setItems never changes it, so each filter choice starts
     * again from the full list and not from the last filter's result.
     */
    public List<SocialItem> socialItems = new ArrayList();
    public List<ValueHolder> pendingItems = new ArrayList();
    public AdView bannerAd;
    /**
     * Null until a load succeeds and set back to null when a load fails; maybeShowInterstitial
     * shows only a non-null ad.
     */
    public InterstitialAd interstitialAd;
    /**
     * Null until onCreateView runs, which is why updateAdapter and onViewCreated check it.
     */
    public FeedAdapter feedAdapter;
    public LinearLayout emptyView;
    /**
     * setItems hides it for an empty list, and the scroll listener hides it while scrolling down.
     */
    public FloatingActionButton fab;
    public TextInputLayout linkLayout;
    public TextInputEditText linkInput;
    public RecyclerView recyclerView;
    public ImageView filterButton;
    public LinearLayout pasteDataView;
    /**
     * No code in this class assigns it; it is passed as-is to ItemDownloadTask and to the
     * SocialShare calls.
     */
    public DownloadListener downloadListener;
    public View.OnClickListener filterClickListener = new FilterButtonClickListener(this);

    /**
     * Given to FeedAdapter in onCreateView; onItemUpdated treats its type argument as the id of
     * the tapped view.
     */
    public ItemActionListener itemActionListener = new ItemActionListener()
    {
        @Override
        public void onItemRemoved(int type, int position, SocialItem item)
        {
        }

        @Override
        public void onItemUpdated(int type, int position, SocialItem item)
        {
            // Example: an id of R.id.ic_share runs shareItem and falls through to the counter,
            // while R.id.pager opens the image viewer and returns without counting.
            switch (type)
            {
                case R.id.pager:
                    // Sends the item under "image_data" with request code 1001.
                    FeedFragment.this.startActivityForResult(new Intent(FeedFragment.this.getActivity(), ImageViewActivity.class).putExtra("image_data", item), 1001);
                    return;
                case R.id.screenName:
                    // Needs a non-null item, a non-zero platform uid and a non-empty profile id;
                    // otherwise the tap does nothing.
                    if (item != null && item.getPlatformUId() != 0 && !TextUtils.isEmpty(item.getProfileId())) {
                        common.share.SocialShare.openTweet(FeedFragment.this.getContext(), item.getPlatformUId(), item.getProfileId());
                    }
                    return;
                case R.id.ic_delete:
                    FeedFragment.this.deleteItem(item, position, type);
                    return;
                case R.id.ic_download:
                    // These three cases break instead of returning, so the counter rises even when
                    // the handler only asked for storage permission.
                    FeedFragment.this.downloadItem(item, position, type);
                    break;
                case R.id.ic_repeat:
                    FeedFragment.this.repeatItem(item, position, type);
                    break;
                case R.id.ic_share:
                    FeedFragment.this.shareItem(item, position, type);
                    break;
                case R.id.profile_image:
                    FeedFragment.this.openProfile(item);
                    return;
                case R.id.description:
                    FeedFragment.this.showSingleTweet(item);
                    return;
                // Unknown ids are ignored and not counted.
                default:
                    return;
            }
            // Only download, repeat and share count towards the interstitial
            FeedFragment.maybeShowInterstitial(FeedFragment.this);
        }
    };

    /**
     * Loads the next interstitial into interstitialAd. Does nothing while ads are off or the
     * fragment has no context.
     */
    public final void loadInterstitialAd()
    {
        // Ads are off when AppFlags.enabled is false, and no load can start without a context,
        // such as before the fragment is attached.
        if (AppFlags.enabled && this.getContext() != null) {
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            // Handed to each ad as it loads, so every ad shown resets the count and loads the next.
            final FullScreenContentCallback contentCallback = new FullScreenContentCallback()
            {
                @Override
                public void onAdDismissedFullScreenContent()
                {
                    // Loads the next ad once this one is closed; interstitialAd is replaced when
                    // that load completes.
                    FeedFragment.this.loadInterstitialAd();
                }

                @Override
                public void onAdShowedFullScreenContent()
                {
                    Objects.requireNonNull(PrefsHelper.getInstance(FeedFragment.this.getContext()));
                    // Resetting to 0 when an ad shows means two more counted actions are needed
                    // before the next one; mode 0 is Context.MODE_PRIVATE.
                    PrefsHelper.appContext.getSharedPreferences("MyPref", 0).edit().putInt("ad_show_count_feed", 0).apply();
                }

                @Override
                public void onAdFailedToShowFullScreenContent(AdError adError)
                {
                }

                @Override
                public void onAdImpression()
                {
                }
            };
            InterstitialAd.load(this.getContext(), this.getString(R.string.interstitial_feed), adRequest, new InterstitialAdLoadCallback()
            {
                @Override
                public void onAdFailedToLoad(LoadAdError adError)
                {
                    // This class retries only when onCreate runs again or an ad is dismissed.
                    FeedFragment.this.interstitialAd = null;
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd)
                {
                    FeedFragment.this.interstitialAd = interstitialAd;
                    // Attaches the shared callback so that showing resets the counter and
                    // dismissing loads a new ad.
                    interstitialAd.setFullScreenContentCallback(contentCallback);
                }
            });
        }
    }

    /**
     * Reads the counter, adds one, writes it with apply and reads it back; apply updates the
     * in-memory preferences at once, so the re-read sees the new value. Example: stored 1 becomes
     * 2 and the ad shows if loaded. With no ad loaded the count keeps rising (3, 4, …), so the
     * first counted action after a load succeeds shows it.
     */
    public static void maybeShowInterstitial(FeedFragment fragment)
    {
        Objects.requireNonNull(PrefsHelper.getInstance(fragment.getContext()));
        int count = PrefsHelper.appContext.getSharedPreferences("MyPref", 0).getInt("ad_show_count_feed", 0) + 1;
        PrefsHelper.appContext.getSharedPreferences("MyPref", 0).edit().putInt("ad_show_count_feed", count).apply();
        Objects.requireNonNull(PrefsHelper.getInstance(fragment.getContext()));
        int showCount = PrefsHelper.appContext.getSharedPreferences("MyPref", 0).getInt("ad_show_count_feed", 0);
        InterstitialAd interstitialAd = fragment.interstitialAd;
        if (interstitialAd != null && showCount >= 2)
        {
            // Shown over the host activity.
            interstitialAd.show(fragment.getActivity());
        }
    }

    /**
     * Replaces the shown list; calls made before onCreateView only fill items, as emptyView and
     * feedAdapter are still null then.
     */
    public final void setItems(List<SocialItem> socialItems)
    {
        this.items.clear();
        for (SocialItem socialItem : socialItems) {
            ValueHolder valueHolder = new ValueHolder();
            valueHolder.number = DEFAULT_POSITION;
            valueHolder.payload = socialItem;
            this.items.add(valueHolder);
        }
        List<ValueHolder> items = this.items;
        if (this.emptyView != null) {
            // 0 is View.VISIBLE and 8 is View.GONE: an empty list shows the empty view and hides
            // the fab, and a non-empty one does the reverse.
            this.emptyView.setVisibility(0);
            this.fab.setVisibility(8);
            if (items.size() > 0) {
                this.emptyView.setVisibility(8);
                this.fab.setVisibility(0);
            }
        }
        // Inside ProfileFeedActivity an empty list leaves the screen through onBackPressed instead
        // of showing the empty view.
        if (this.getActivity() instanceof ProfileFeedActivity) {
            List<ValueHolder> itemHolderList = this.items;
            if (itemHolderList != null && itemHolderList.size() == 0) {
                this.getActivity().onBackPressed();
            }
        }
        this.updateAdapter(this.items);
        if (this.items.size() > 10) {
            this.pendingItems.size();
        }
    }

    /**
     * In TwitterActivity the row is deleted by platform uid through the view model's dao and the
     * feed is refreshed; in ProfileFeedActivity it is deleted only when the view model is
     * non-null, with no refresh here.
     */
    private void deleteItem(SocialItem socialItem, int position, int type)
    {
        Fragment fragment = this;
        int defaultPosition = DEFAULT_POSITION;
        if (fragment.getActivity() instanceof TwitterActivity)
        {
            TwitterActivity twitterActivity = (TwitterActivity) fragment.getActivity();
            twitterActivity.viewModel.repository.dao.deleteByPlatformUId(socialItem.getPlatformUId());
            twitterActivity.refreshFeed();
        } else if (fragment.getActivity() instanceof ProfileFeedActivity) {
            SocialItemsViewModel socialItemsViewModel = ((ProfileFeedActivity) fragment.getActivity()).viewModel;
            if (socialItemsViewModel != null) {
                socialItemsViewModel.repository.dao.deleteByPlatformUId(socialItem.getPlatformUId());
            }
        }
    }

    /**
     * Without WRITE_EXTERNAL_STORAGE it requests it with code 1000 and returns; the download task
     * runs only when permission is already held.
     */
    private void downloadItem(SocialItem socialItem, int position, int type)
    {
        if (!PermissionHelper.getInstance().hasPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            PermissionHelper.getInstance().requestPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
            return;
        }
        new ItemDownloadTask(this.getActivity(), this.downloadListener).execute(socialItem);
    }

    private void repeatItem(SocialItem socialItem, int position, int type)
    {
        if (!PermissionHelper.getInstance().hasPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            PermissionHelper.getInstance().requestPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
            return;
        }
        // Images go as one comma-separated string, or "" when the URL list is null or empty; the
        // object id is turned into a string by appending it to an empty builder;
        // "com.twitter.android" is the package handed to repostItem.
        common.share.SocialShare.repostItem(this.getActivity(), socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0 ? socialItem.getImagesUrlCommaSeparatedArray(socialItem.getImagesUrl()) : "", app.retweet.util.StringHelper.newBuilder("").append(socialItem.getObjectId()).toString(), socialItem.getDescription(), socialItem.isVideo(), socialItem.getVideoUrl(), "com.twitter.android", this.downloadListener);
    }

    private void shareItem(SocialItem socialItem, int position, int type)
    {
        if (!PermissionHelper.getInstance().hasPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE"))
        {
            PermissionHelper.getInstance().requestPermission(this.getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE", 1000);
            return;
        }
        // Same arguments as repeatItem, passed to SocialShare.shareItem.
        common.share.SocialShare.shareItem(this.getActivity(), socialItem.getImagesUrl() != null && socialItem.getImagesUrl().size() > 0 ? socialItem.getImagesUrlCommaSeparatedArray(socialItem.getImagesUrl()) : "", app.retweet.util.StringHelper.newBuilder("").append(socialItem.getObjectId()).toString(), socialItem.getDescription(), socialItem.isVideo(), socialItem.getVideoUrl(), "com.twitter.android", this.downloadListener);
    }

    /**
     * Works only in TwitterActivity; a profile tap inside ProfileFeedActivity does nothing. The
     * activity starts the screen with "profileID" and request code 1002, so the result goes to the
     * activity.
     */
    private void openProfile(SocialItem socialItem)
    {
        Fragment fragment = this;
        int defaultPosition = DEFAULT_POSITION;
        if (fragment.getActivity() instanceof TwitterActivity)
        {
            TwitterActivity twitterActivity = (TwitterActivity) fragment.getActivity();
            String profileID = socialItem.getProfileId();
            Objects.requireNonNull(twitterActivity);
            Intent profileActivityIntent = new Intent(twitterActivity, ProfileFeedActivity.class);
            profileActivityIntent.putExtra("profileID", profileID);
            twitterActivity.startActivityForResult(profileActivityIntent, 1002);
        }
    }

    /**
     * Request codes differ by host: 1003 from TwitterActivity and 3000 from ProfileFeedActivity;
     * any other host does nothing.
     */
    private void showSingleTweet(SocialItem socialItem)
    {
        Fragment fragment = this;
        int defaultPosition = DEFAULT_POSITION;
        if (fragment.getActivity() instanceof TwitterActivity) {
            TwitterActivity twitterActivity = (TwitterActivity) fragment.getActivity();
            Objects.requireNonNull(twitterActivity);
            Intent singleTweetActivityIntent = new Intent(twitterActivity, SingleTweetActivity.class);
            singleTweetActivityIntent.putExtra("image_data", socialItem);
            twitterActivity.startActivityForResult(singleTweetActivityIntent, 1003);
        } else {
            if (fragment.getActivity() instanceof  ProfileFeedActivity)
            {
                ProfileFeedActivity profileFeedActivity = (ProfileFeedActivity) fragment.getActivity();
                Objects.requireNonNull(profileFeedActivity);
                Intent singleTweetActivityIntent = new Intent(profileFeedActivity, SingleTweetActivity.class);
                singleTweetActivityIntent.putExtra("image_data", socialItem);
                profileFeedActivity.startActivityForResult(singleTweetActivityIntent, 3000);
            }
        }
    }

    /**
     * Ignores a null list, and any call made before onCreateView creates the adapter.
     */
    public void updateAdapter(List<ValueHolder> list)
    {
        FeedAdapter adapter = this.feedAdapter;
        if (adapter != null && list != null) {
            // The adapter gets the reference, not a copy, so it shares the list with the caller.
            adapter.items = list;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * The adapter is created last, after every view it depends on; onViewCreated then pushes any
     * items set earlier.
     */
    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle)
    {
        View view = layoutInflater.inflate(R.layout.fragment_feed, viewGroup, false);
        RelativeLayout adLayout = view.findViewById(R.id.adView_feed);
        FragmentActivity activity = this.getActivity();
        // The AdView is always created, so bannerAd is never null after this, but it joins the
        // layout only when ads are on.
        this.bannerAd = new AdView(activity);
        if (AppFlags.enabled)
        {
            this.bannerAd.setAdUnitId(this.getString(R.string.ad_banner_feed));
            adLayout.addView(this.bannerAd);
            this.bannerAd.setVisibility(View.VISIBLE);
            // The adaptive size must be set before loadAd runs.
            AdSize adSize = AppHelper.adaptiveBannerSize(this.getActivity());
            this.bannerAd.setAdSize(adSize);
            AdRequest.Builder requestBuilder = new AdRequest.Builder();
            AdRequest adRequest = requestBuilder.build();
            this.bannerAd.loadAd(adRequest);
        } else
        {
            this.bannerAd.setVisibility(View.GONE);
        }
        this.emptyView = view.findViewById(R.id.ll_empty);
        MaterialButton startButton = view.findViewById(R.id.btn_start);
        startButton.setOnClickListener(new StartButtonClickListener(this));
        this.linkLayout = view.findViewById(R.id.tweetLinkLabel);
        this.linkLayout.setEndIconOnClickListener(new LinkEndIconClickListener(this));
        this.linkInput = view.findViewById(R.id.tweetLinkText);
        this.linkInput.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after)
            {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count)
            {
                // A pasted link is taken from the input, which is cleared right away
                if (!TextUtils.isEmpty(charSequence)) {
                    // setText("") fires onTextChanged again with empty text, which the isEmpty
                    // check skips, so clearing does not loop.
                    FeedFragment.this.linkInput.setText("");
                    if (FeedFragment.this.getActivity() instanceof TwitterActivity) {
                        TwitterActivity twitterActivity = (TwitterActivity) FeedFragment.this.getActivity();
                        String link = charSequence.toString();
                        Objects.requireNonNull(twitterActivity);
                        if (!TextUtils.isEmpty(link)) {
                            // Only TwitterActivity resolves the link; in other hosts the pasted
                            // text is cleared and dropped.
                            new TweetLinkTask(twitterActivity, new TweetLinkCallback(twitterActivity)).execute(link);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable)
            {
            }
        });
        this.pasteDataView = view.findViewById(R.id.paste_data_view);
        // The paste box stays hidden unless the host is TwitterActivity.
        this.pasteDataView.setVisibility(View.GONE);
        if (this.getActivity() instanceof TwitterActivity) {
            this.pasteDataView.setVisibility(View.VISIBLE);
        }
        this.recyclerView = view.findViewById(R.id.recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false);
        RecyclerView recyclerView = this.recyclerView;
        this.getActivity();
        recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setHasFixedSize(true);
        this.fab = view.findViewById(R.id.fab);
        this.fab.setOnClickListener(new FabClickListener(this));
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener()
        {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy)
            {
                // A positive dy scrolls toward later items and hides the fab; a negative dy brings
                // it back.
                if (dy > 0 && FeedFragment.this.fab.getVisibility() == View.VISIBLE) {
                    FeedFragment.this.fab.hide();
                } else if (dy < 0 && FeedFragment.this.fab.getVisibility() != View.VISIBLE) {
                    FeedFragment.this.fab.show();
                }
            }
        });
        this.filterButton = view.findViewById(R.id.filterBtn);
        this.filterButton.setOnClickListener(this.filterClickListener);
        FragmentActivity activity2 = this.getActivity();
        ItemActionListener listener = this.itemActionListener;
        // Taps in the list reach itemActionListener through this adapter.
        this.feedAdapter = new FeedAdapter(activity2, listener);
        this.recyclerView.setAdapter(this.feedAdapter);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle bundle)
    {
        // Pushes items filled by setItems before the view existed; an empty list is not pushed.
        FeedAdapter adapter = this.feedAdapter;
        if (adapter != null) {
            List<ValueHolder> list = this.items;
            if (list != null && list.size() > 0) {
                adapter.items = this.items;
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Loading starts at creation so an interstitial can be ready by the second counted action.
     */
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before any view exists; loadInterstitialAd needs only the context.
        this.loadInterstitialAd();
    }
}
