package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the billing library (not served here): one of the store's buy-intent requests that
 * BuyFlowCallback builds, under its short name. It asks the stand-in client for the store's answer.
 */
public final class c0 extends BuyIntentRequest {

    public c0(b_2 client, d_2 flowParams, SkuDetails skuDetails) {
        super(client, skuDetails);
    }
}
