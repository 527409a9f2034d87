/*
 * Builds a PopupMenu anchored on the tapped view, inflates R.menu.filter_menu into it and gives
 * choices to a FilterMenuItemClickListener for the same fragment. A new popup and listener are
 * made on every click.
 */
package app.retweet.feed;

import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.PopupMenu;

import app.retweetit.R;

import java.util.Objects;

//Click listener for the filter button of the feed
public final class FilterButtonClickListener implements View.OnClickListener
{
    public final FeedFragment fragment;

    public FilterButtonClickListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        FeedFragment feedFragment = this.fragment;
        Objects.requireNonNull(feedFragment);
        // Uses getContext, so a click on a detached fragment passes a null context.
        PopupMenu popupMenu = new PopupMenu(feedFragment.getContext(), view);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        int i = R.menu.filter_menu;
        Menu menu = popupMenu.getMenu();
        menuInflater.inflate(i, menu);
        popupMenu.setOnMenuItemClickListener(new FilterMenuItemClickListener(feedFragment));
        popupMenu.show();
    }
}
