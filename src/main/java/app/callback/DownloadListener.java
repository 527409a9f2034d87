/*
 * Receives progress percentages and completion from the download tasks; the item and file
 * arguments may be null.
 */
package app.callback;

import app.retweet.entity.SocialItem;

import java.io.File;

public interface DownloadListener {

    void onProgress(Integer progress, SocialItem item);

    void onFinished(SocialItem item, File downloadedFile);
}
