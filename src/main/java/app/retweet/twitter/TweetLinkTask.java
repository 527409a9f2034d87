package app.retweet.twitter;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import model.TweetItem;
import twitter4j.MediaEntity;
import twitter4j.TwitterFactory;
import twitter4j.User;
import twitter4j.conf.ConfigurationBuilder;

/**
 * Fetches the tweet a pasted link points to (https://twitter.com/{user}/status/{id}, also with
 * www. or mobile.) and hands it to the callback as a TweetItem; a link without a tweet id, or a
 * tweet the API does not give, reaches onTweetFailed. twitter4j takes its keys and base URL from
 * its own configuration (twitter4j.properties or twitter4j.* system properties).
 */
public class TweetLinkTask extends AsyncTask<String, Void, TweetItem> {
    private static final String TAG = "TweetLinkTask";
    private static final Pattern STATUS_LINK =
            Pattern.compile("https?://(?:www\\.|mobile\\.)?twitter\\.com/[^/?#]+/status/(\\d+)(?:[/?#].*)?");

    /** What the caller gets back, on the main thread. */
    public interface Callback {
        void onTweetLoaded(TweetItem tweet);

        void onTweetFailed();
    }

    private final Activity activity;
    private final Callback callback;

    public TweetLinkTask(Activity activity, Callback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    /** The tweet id of a status link, or null for anything else. */
    static Long tweetId(String link) {
        Matcher matcher = STATUS_LINK.matcher(link.trim());
        if (!matcher.matches()) {
            return null;
        }
        try {
            return Long.parseLong(matcher.group(1));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    protected TweetItem doInBackground(String... links) {
        Long id = tweetId(links[0]);
        if (id == null) {
            return null;
        }
        try {
            twitter4j.Status status = new TwitterFactory(new ConfigurationBuilder().build()).getInstance().showStatus(id);
            return toTweetItem(status);
        } catch (Exception e) {
            // TwitterException, or IllegalStateException when no keys are configured
            Log.w(TAG, "no tweet for " + links[0], e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(TweetItem tweet) {
        if (activity.isFinishing()) {
            return;
        }
        if (tweet == null) {
            callback.onTweetFailed();
        } else {
            callback.onTweetLoaded(tweet);
        }
    }

    /**
     * urls holds the media URLs comma-joined (a video's is its thumbnail), imgIds their ids;
     * a video's video_url is its mp4 variant of the highest bitrate; width and height are the
     * first media's large size.
     */
    static TweetItem toTweetItem(twitter4j.Status status) {
        List<String> urls = new ArrayList<>();
        List<String> ids = new ArrayList<>();
        MediaEntity[] media = status.getMediaEntities();
        for (MediaEntity entity : media) {
            urls.add(entity.getMediaURLHttps());
            ids.add(String.valueOf(entity.getId()));
        }
        boolean isVideo = false;
        int width = 0;
        int height = 0;
        String videoUrl = null;
        if (media.length > 0) {
            MediaEntity.Size size = media[0].getSizes().get(MediaEntity.Size.LARGE);
            if (size != null) {
                width = size.getWidth();
                height = size.getHeight();
            }
            int bitrate = -1;
            for (MediaEntity.Variant variant : media[0].getVideoVariants()) {
                if ("video/mp4".equals(variant.getContentType()) && variant.getBitrate() > bitrate) {
                    bitrate = variant.getBitrate();
                    videoUrl = variant.getUrl();
                }
            }
            isVideo = videoUrl != null;
        }
        User user = status.getUser();
        return new TweetItem(status.getId(), user.getName(), status.getText(), TextUtils.join(",", urls),
                TextUtils.join(",", ids), isVideo, width, height, videoUrl, user.getName(),
                String.valueOf(user.getId()), user.getProfileImageURLHttps(), status.getFavoriteCount(),
                user.getScreenName());
    }
}
