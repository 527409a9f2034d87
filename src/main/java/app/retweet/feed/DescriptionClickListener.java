package app.retweet.feed;

import android.view.View;

//Passes the clicked view and the tweet to the fragment's openProfile
public final class DescriptionClickListener implements View.OnClickListener
{
    public final SingleTweetFragment fragment;

    public DescriptionClickListener(SingleTweetFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        SingleTweetFragment fragment = this.fragment;
        // Passes the tapped view itself along; the tweet is read from the fragment at click time.
        fragment.openProfile(view, fragment.tweet);
    }
}
