package app.retweet.feed;

import android.view.View;

import app.retweet.util.AppHelper;

//Click listener for the end icon of the tweet link input
public final class LinkEndIconClickListener implements View.OnClickListener
{
    public final FeedFragment fragment;

    public LinkEndIconClickListener(FeedFragment feedFragment)
    {
        this.fragment = feedFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // requireContext throws once the fragment is detached, instead of passing a null context
        // on.
        AppHelper.openTwitter(this.fragment.requireContext());
    }
}
