/*
 * Reports a tap on a post's display name to the adapter's action listener, as an update with the
 * name view's id and the item and position captured at bind time.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;
import app.callback.ItemActionListener;

public final class ProfileNameClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final SocialItem item;
    public final int position;

    @Override
    public final void onClick(View view) {
        FeedAdapter feedAdapter = this.adapter;
        SocialItem socialItem = this.item;
        int position = this.position;
        ItemActionListener itemActionListener = feedAdapter.actionListener;
        // Checked at tap time, so with no listener set the tap is ignored.
        if (itemActionListener != null) {
            itemActionListener.onItemUpdated(view.getId(), position, socialItem);
        }
    }

    public ProfileNameClickListener(FeedAdapter feedAdapter, SocialItem socialItem, int position) {
        this.adapter = feedAdapter;
        this.item = socialItem;
        this.position = position;
    }
}
