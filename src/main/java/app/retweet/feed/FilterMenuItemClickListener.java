/*
 * Filters the fragment's socialItems by a media test and passes the result to setItems. Items that
 * are videos or have a non-empty media URL count as media; text takes the rest, so the two choices
 * split the list. Example: a video, a photo and a plain tweet give two items for media and one for
 * text.
 */
package app.retweet.feed;

import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.PopupMenu;

import app.retweet.entity.SocialItem;
import app.retweetit.R;

import java.util.ArrayList;
import java.util.Objects;

//Click listener for filter media and text menu in filter popup
public final class FilterMenuItemClickListener implements PopupMenu.OnMenuItemClickListener
{
    public final FeedFragment fragment;

    public FilterMenuItemClickListener(FeedFragment feedFragment)
    {
        this.fragment = feedFragment;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem)
    {
        FeedFragment feedFragment = this.fragment;
        Objects.requireNonNull(feedFragment);
        ArrayList<SocialItem> arrayList = null;
        if (menuItem.getItemId() == R.id.menu_item_media) {
            arrayList = new ArrayList();
            for (SocialItem socialItem : feedFragment.socialItems) {
                // Skips items that are neither video nor carry a media URL.
                if (!(socialItem.isVideo() || !TextUtils.isEmpty(socialItem.getMediaUrl()))) continue;
                arrayList.add(socialItem);
            }
        } else if (menuItem.getItemId() == R.id.menu_item_text) {
            arrayList = new ArrayList();
            for (SocialItem socialItem : feedFragment.socialItems) {
                if (socialItem.isVideo() || !TextUtils.isEmpty(socialItem.getMediaUrl())) continue;
                arrayList.add(socialItem);
            }
        }
        // Any other menu id leaves arrayList null, so the feed is unchanged.
        if (arrayList != null) {
            feedFragment.setItems(arrayList);
            feedFragment.feedAdapter.notifyDataSetChanged();
        }
        return false;
    }
}
