/*
 * Receives the TweetLinkTask result on the main thread. On success it copies the TweetItem into a
 * new SocialItem, inserts it, and reloads the activity's feed so the row appears. On failure it
 * shows a short toast.
 */
package core.base.ui;

import android.widget.Toast;

import app.retweet.entity.SocialItem;
import app.retweet.twitter.TweetLinkTask;
import app.retweet.twitter.TwitterActivity;
import app.retweetit.R;

import model.TweetItem;

/**
 * Saves the tweet fetched for a pasted link as a saved item of platform type 2 and refreshes the
 * feed, or tells the user that the link gave no tweet.
 */
public class TweetLinkCallback implements TweetLinkTask.Callback {
    public final TwitterActivity activity;

    public TweetLinkCallback(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTweetLoaded(TweetItem tweet) {
        SocialItem item = new SocialItem();
        // The save time in milliseconds.
        item.timestamp = System.currentTimeMillis();
        item.setPlatformUId(tweet.getTweetID());
        // The tweet id is stored twice: as the Long in platformUId and as its decimal string in
        // objectId.
        item.setObjectId(String.valueOf(tweet.getTweetID()));
        // Type 2 is the type refreshFeed queries, so without it the saved row would not be listed.
        item.setPlatformType(2);
        item.setDescription(tweet.getDescription());
        item.setProfileName(tweet.getProfileName());
        item.setProfileId(tweet.getProfileId());
        item.setProfileUrl(tweet.getProfileUrl());
        item.setScreenName(tweet.getScreen_name());
        item.setVideo(tweet.getIsVideo());
        item.setVideoUrl(tweet.getVideo_url());
        // These are the comma-joined media URLs from toTweetItem, so getImagesUrl can split them.
        // The media ids are not stored.
        item.setMediaUrl(tweet.getUrls());
        item.setWidth(tweet.getWidth());
        item.setHeight(tweet.getHeight());
        item.setLikes(tweet.getLikes());
        // The insert runs synchronously before refreshFeed, so the reload already includes the new
        // row.
        activity.viewModel.repository.dao.insert(item);
        activity.refreshFeed();
    }

    @Override
    public void onTweetFailed() {
        Toast.makeText(activity, activity.getString(R.string.message_link_failed), Toast.LENGTH_SHORT).show();
    }
}
