/*
 * Calls AppHelper.openTwitter with the held FeedFragment's context when clicked; the fragment is
 * kept only so that context can be read at click time.
 */
package app.retweet.feed;

import android.view.View;

import app.retweet.util.AppHelper;

//Click listener for fab button in feed
public final class FabClickListener implements View.OnClickListener
{
    public final FeedFragment fragment;
    public FabClickListener(FeedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        AppHelper.openTwitter(this.fragment.getContext());
    }
}
