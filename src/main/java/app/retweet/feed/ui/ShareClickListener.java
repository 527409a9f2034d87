/*
 * Forwards a tap on a post's share button to the adapter's action listener as an update carrying
 * the button's view id, the bound row position and the item.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;

public final class ShareClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;
    public final SocialItem item;

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onItemUpdated(view.getId(), this.position, this.item);
    }

    public ShareClickListener(FeedAdapter feedAdapter, int position, SocialItem socialItem) {
        this.adapter = feedAdapter;
        this.position = position;
        this.item = socialItem;
    }
}
