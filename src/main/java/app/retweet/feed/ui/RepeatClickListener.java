/*
 * Reports a tap on a post's repeat button as an update to the adapter's action listener; the view
 * id tells it which button fired, alongside the row position and item from bind time.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;

public final class RepeatClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;
    public final SocialItem item;

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onItemUpdated(view.getId(), this.position, this.item);
    }

    public RepeatClickListener(FeedAdapter feedAdapter, int position, SocialItem socialItem) {
        this.adapter = feedAdapter;
        this.position = position;
        this.item = socialItem;
    }
}
