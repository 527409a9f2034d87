package app.ui;

import app.retweet.twitter.SingleTweetActivity;

public class SingleTweetAdLoadCallback extends e.c.b.b.a.z.b_2 {
    public final SingleTweetActivity activity;

    @Override
    public void a(e.c.b.b.a.l loadError) {
        // Clears the activity's ad on failure so it never holds a stale one.
        this.activity.interstitialAd = null;
    }

    @Override
    public void b(Object object) {
        // Stores the loaded ad on the activity and attaches its callbacks.
        e.c.b.b.a.z.a ad = (e.c.b.b.a.z.a) object;
        activity.interstitialAd = ad;
        ad.b(new SingleTweetAdCallback(this));
    }

    public SingleTweetAdLoadCallback(SingleTweetActivity activity) {
        this.activity = activity;
    }
}
