package common.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import app.callback.DownloadListener;
import app.ui.DownloadAndShareTask;

/**
 * Shares a saved post: downloads its media through DownloadAndShareTask and hands the files (or
 * the text alone when there are none) to another app, or opens the post itself.
 */
public class SocialShare {

    /**
     * Posts the media again through the app of the given package.
     */
    public static void repostItem(Activity activity, String urls, String id, String description, boolean isVideo, String videoUrl, String pack, DownloadListener listener) {
        new DownloadAndShareTask(activity, true, false, pack, listener).execute(urls, id, videoUrl, String.valueOf(isVideo), description);
    }

    /**
     * Offers the media to any app through the share chooser.
     */
    public static void shareItem(Activity activity, String urls, String id, String description, boolean isVideo, String videoUrl, String pack, DownloadListener listener) {
        new DownloadAndShareTask(activity, false, false, pack, listener).execute(urls, id, videoUrl, String.valueOf(isVideo), description);
    }

    /**
     * Opens the post's page, which the platform's app takes when it is installed.
     */
    public static void openTweet(Context context, Long tweetId, String profileId) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/" + profileId + "/status/" + tweetId)));
    }
}
