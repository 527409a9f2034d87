package app.retweet.feed;

import android.view.View;

//Forwards clicks on tweet views to the fragment's item listener
public final class DownloadClickListener implements View.OnClickListener
{
    public final SingleTweetFragment fragment;

    public DownloadClickListener(SingleTweetFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view)
    {
        SingleTweetFragment fragment = this.fragment;
        // The clicked view's id is the action code the listener switches on; position is always
        // passed as 0.
        fragment.itemListener.onItemUpdated(view.getId(), 0, fragment.tweet);
    }
}
