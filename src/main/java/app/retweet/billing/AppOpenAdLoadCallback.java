package app.retweet.billing;

import app.retweet.utils.AppOpenManager;

import e.c.b.b.a.l;

/**
 * Keeps a loaded app-open ad on the manager.
 */
public class
AppOpenAdLoadCallback extends e.c.b.b.a.u.a.a_2 {

    public final AppOpenManager appOpenManager;

    public AppOpenAdLoadCallback(AppOpenManager appOpenManager) {
        super();
        this.appOpenManager = appOpenManager;
    }

    /**
     * A failed load leaves appOpenAd as it was.
     */
    @Override
    public void
    a(l l) { }

    // Keeps the loaded ad so the manager can show it later.
    @Override
    public void
    b(Object ad) {
        e.c.b.b.a.u.a appOpenAd = (e.c.b.b.a.u.a) ad;
        appOpenManager.appOpenAd = appOpenAd;
    }
}
