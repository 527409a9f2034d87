package app.ui;

import app.retweet.twitter.TwitterActivity;

/**
 * Only stores the activity; it declares no methods of its own.
 */
public class TwitterRewardListener implements e.c.b.b.a.o {
    public final TwitterActivity activity;

    public TwitterRewardListener(TwitterActivity activity) {
        this.activity = activity;
    }
}
