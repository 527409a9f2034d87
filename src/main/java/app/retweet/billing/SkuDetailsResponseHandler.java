/*
 * Fills billingManager.skuDetailsList, which BuyFlowCallback later searches by skuId before
 * launching a purchase.
 */
package app.retweet.billing;

import android.util.Log;

import app.retweet.utils.BillingManager;

import com.android.billingclient.api.SkuDetails;

import kotlin.jvm.internal.Intrinsics;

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

    public final void
    onSkuDetailsResponse(e.a.a.a.e_2 billingResult, List list) {
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        Log.i(billingManager.tag, Intrinsics.stringPlus("onSkuDetailsResponse", Integer.valueOf(billingResult.a)));
        // The result code is only logged, so a non-null list is stored whatever its code, while a
        // null list keeps the previous skuDetailsList.
        if (list != null) {
            billingManager.skuDetailsList = list;
            // Each element is cast to SkuDetails; any other type throws ClassCastException.
            for (SkuDetails skuDetails : (List<SkuDetails>) list) {
                Log.i(billingManager.tag, skuDetails.toString());
            }
        }

    }
}
