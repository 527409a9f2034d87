/*
 * Sends a tap on a post's @-prefixed screen name to the adapter's action listener as an update,
 * with the view id and the bound item and position.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;
import app.callback.ItemActionListener;

public final class ScreenNameClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final SocialItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        SocialItem socialItem = this.item;
        int position = this.position;
        ItemActionListener itemActionListener = feedAdapter.actionListener;
        // The listener is fetched when the tap happens and may be null, in which case nothing is
        // sent.
        if (itemActionListener != null) {
            itemActionListener.onItemUpdated(view.getId(), position, socialItem);
        }
    }

    public ScreenNameClickListener(FeedAdapter feedAdapter, SocialItem socialItem, int position) {
        this.adapter = feedAdapter;
        this.item = socialItem;
        this.position = position;
    }
}
