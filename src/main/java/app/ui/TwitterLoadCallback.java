package app.ui;

import app.retweet.twitter.TwitterActivity;

public class TwitterLoadCallback extends e.c.b.b.a.e0.b_2 {
    public final TwitterActivity activity;

    @Override
    public void b(Object object) {
        // Stores the ad and attaches the callback that will later clear it.
        e.c.b.b.a.e0.a ad = (e.c.b.b.a.e0.a) object;
        activity.rewardedAd = ad;
        ad.a(new TwitterInterstitialCallback(this));
    }

    public TwitterLoadCallback(TwitterActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void a(e.c.b.b.a.l loadError) {
        // On failure the field is cleared, so the dialog shows the no-ad toast.
        this.activity.rewardedAd = null;
    }
}
