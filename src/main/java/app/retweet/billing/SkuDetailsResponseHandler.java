package app.retweet.billing;

import android.util.Log;

import app.retweet.utils.BillingManager;

import com.android.billingclient.api.SkuDetails;

import g.r.b.o;

import java.util.List;

/**
 * Stores the SKU details returned by the billing client and logs each of them.
 */
public final class
SkuDetailsResponseHandler {

    public final BillingManager billingManager;

    public SkuDetailsResponseHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    /**
     * A null list leaves the previous skuDetailsList in place. BuyFlowCallback later searches that
     * list for the SKU it is asked to buy.
     */
    public final void
    onSkuDetailsResponse(e.a.a.a.e_2 billingResult, List list) {
        o.e(billingManager, "this$0");
        o.e(billingResult, "billingResult");
        // The response code is always logged, even when no details came back.
        Log.i(billingManager.tag, o.l("onSkuDetailsResponse", Integer.valueOf(billingResult.a)));
        if (list != null) {
            billingManager.skuDetailsList = list;
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                Log.i(billingManager.tag, skuDetails.toString());
            }
        }

    }
}
