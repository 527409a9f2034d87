/*
 * Keeps a TwitterActivity reference while implementing i.a; it declares no methods.
 */
package app.ui;

import app.retweet.twitter.TwitterActivity;

public class TwitterAdListener implements i.a {
    public final TwitterActivity activity;

    public TwitterAdListener(TwitterActivity activity) {
        this.activity = activity;
    }
}
