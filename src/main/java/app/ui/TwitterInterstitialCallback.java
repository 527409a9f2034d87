package app.ui;

public class TwitterInterstitialCallback extends e.c.b.b.a.k {
    public final TwitterLoadCallback loader;

    public TwitterInterstitialCallback(TwitterLoadCallback loader) {
        super();
        this.loader = loader;
    }

    @Override
    public void a() {
    }

    @Override
    public void b(e.c.b.b.a.a adError) {
    }

    /**
     * Clears the rewarded ad, so later dialog clicks show the no-ad toast until a new ad loads.
     */
    @Override
    public void d() {
        loader.activity.rewardedAd = null;
    }
}
