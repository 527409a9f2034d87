/*
 * Callback with two events, removal and update, each carrying two positions and the item
 * concerned.
 */
package app.callback;

import app.retweet.entity.SocialItem;

public interface ItemActionListener {

    void onItemRemoved(int itemPosition, int feedItemPosition, SocialItem item);

    void onItemUpdated(int itemPosition, int feedItemPosition, SocialItem item);

}
