package app.retweet.billing;

import app.retweet.twitter.TwitterActivity;
import app.retweet.utils.BillingManager;

import g.r.b.o;

/**
 * Passes consume results with code 0 or 1 to the billing listener. Other codes are dropped, and
 * purchaseToken is not read.
 */
public final class
PurchaseConsumeHandler {
    
    public final BillingManager billingManager;

    public
    PurchaseConsumeHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public final void
    onConsumeResponse(e.a.a.a.e_2 billingResult, String purchaseToken) {
        o.e(billingManager, "this$0");
        o.e(billingResult, "billingResult");
        o.e(purchaseToken, "purchaseToken");

        int i = billingResult.a;
        // The listener must be a TwitterActivity.BillingEventListener. If none is set, this ends
        // in an exception.
        if (i == 0) {
            BillingManager.OnEventListener listener = billingManager.onEventListener;
            if (listener == null) {
                o.n("onEventListener");
                throw null;
            }
            ((TwitterActivity.BillingEventListener) listener).onBillingEvent(0);
        } else if (i == 1) {
            BillingManager.OnEventListener listener = billingManager.onEventListener;
            if (listener == null) {
                o.n("onEventListener");
                throw null;
            }
            ((TwitterActivity.BillingEventListener) listener).onBillingEvent(1);
        }
    }
}
