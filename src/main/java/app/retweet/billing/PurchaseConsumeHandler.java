/*
 * Turns the result of a consume call into an event on billingManager.onEventListener: code 0 calls
 * onBillingEvent(0), code 1 calls onBillingEvent(1), and any other code is dropped silently.
 * purchaseToken is only null-checked.
 */
package app.retweet.billing;

import app.retweet.twitter.TwitterActivity;
import app.retweet.utils.BillingManager;

import kotlin.jvm.internal.Intrinsics;

public final class
PurchaseConsumeHandler {
    
    public final BillingManager billingManager;

    public
    PurchaseConsumeHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public final void
    onConsumeResponse(e.a.a.a.e_2 billingResult, String purchaseToken) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Intrinsics.checkNotNullParameter(purchaseToken, "purchaseToken");

        int i = billingResult.a;
        if (i == 0) {
            // Either forwarded code needs onEventListener set, else
            // UninitializedPropertyAccessException is thrown, and of type
            // TwitterActivity.BillingEventListener, else the cast throws ClassCastException.
            BillingManager.OnEventListener listener = billingManager.onEventListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEventListener");
                throw null;
            }
            ((TwitterActivity.BillingEventListener) listener).onBillingEvent(0);
        } else if (i == 1) {
            BillingManager.OnEventListener listener = billingManager.onEventListener;
            if (listener == null) {
                Intrinsics.throwUninitializedPropertyAccessException("onEventListener");
                throw null;
            }
            ((TwitterActivity.BillingEventListener) listener).onBillingEvent(1);
        }
    }
}
