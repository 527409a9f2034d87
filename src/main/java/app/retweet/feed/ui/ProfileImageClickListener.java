/*
 * Passes a tap on a post's avatar to the adapter's action listener as an update, giving the avatar
 * view's id so the listener can tell it apart from other taps on the same row.
 */
package app.retweet.feed.ui;

import android.view.View;

import app.retweet.entity.SocialItem;

public final class ProfileImageClickListener implements View.OnClickListener {
    public final FeedAdapter adapter;
    public final int position;
    public final SocialItem item;

    @Override
    public final void onClick(View view) {
        this.adapter.actionListener.onItemUpdated(view.getId(), this.position, this.item);
    }

    public ProfileImageClickListener(FeedAdapter feedAdapter, int position, SocialItem socialItem) {
        this.adapter = feedAdapter;
        this.position = position;
        this.item = socialItem;
    }
}
