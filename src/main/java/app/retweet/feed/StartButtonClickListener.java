package app.retweet.feed;

import android.view.View;

import app.retweet.util.AppHelper;

//Click listener for the start button in the empty view
public final class StartButtonClickListener implements View.OnClickListener
{
    public final FeedFragment fragment;

    public StartButtonClickListener(FeedFragment feedFragment)
    {
        this.fragment = feedFragment;
    }

    @Override
    public final void onClick(View view)
    {
        // requireContext throws if the fragment is no longer attached, so a late click never
        // passes null on.
        AppHelper.openTwitter(this.fragment.requireContext());
    }
}
