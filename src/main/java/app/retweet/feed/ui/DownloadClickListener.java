/*
 * Sends a tap on a post's download button to the adapter's action listener as an update carrying
 * the view id, bound position and item; FeedAdapter shows this button only for posts with image
 * URLs.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;

public final class DownloadClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;
    public final SocialItem item;

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onItemUpdated(view.getId(), this.position, this.item);
    }

    public DownloadClickListener(FeedAdapter feedAdapter, int position, SocialItem socialItem) {
        this.adapter = feedAdapter;
        this.position = position;
        this.item = socialItem;
    }
}
