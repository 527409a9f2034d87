/*
 * Turns a long press on a post's description into a removal event for the adapter's action
 * listener, with the view id, row position and item fixed at bind time.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;
import app.callback.ItemActionListener;

public final class DescriptionLongClickListener implements View.OnLongClickListener {
    public final FeedAdapter adapter;
    public final SocialItem item;
    public final int position;

    @Override
    public final boolean onLongClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        SocialItem socialItem = this.item;
        int position = this.position;
        ItemActionListener itemActionListener = feedAdapter.actionListener;
        if (itemActionListener != null) {
            itemActionListener.onItemRemoved(view.getId(), position, socialItem);
        }
        // Returning false marks the long press as not consumed, so the framework still performs a
        // normal click on release, which also fires the description's click listener.
        return false;
    }

    public DescriptionLongClickListener(FeedAdapter feedAdapter, SocialItem socialItem, int position) {
        this.adapter = feedAdapter;
        this.item = socialItem;
        this.position = position;
    }
}
