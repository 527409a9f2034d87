/*
 * Relays a tap on a post's description to the adapter's action listener as an update event keyed
 * by the tapped view's id; a tap on the post's picture reports this same id.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;
import app.callback.ItemActionListener;

public final class DescriptionClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final SocialItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        SocialItem socialItem = this.item;
        int position = this.position;
        ItemActionListener itemActionListener = feedAdapter.actionListener;
        // The listener is read from the adapter when the tap happens, so a null listener makes the
        // tap do nothing.
        if (itemActionListener != null) {
            itemActionListener.onItemUpdated(view.getId(), position, socialItem);
        }
    }

    public DescriptionClickListener(FeedAdapter feedAdapter, SocialItem socialItem, int position) {
        this.adapter = feedAdapter;
        this.item = socialItem;
        this.position = position;
    }
}
