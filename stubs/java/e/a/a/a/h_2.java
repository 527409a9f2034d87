package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the billing library (not served here): one of the store's buy-intent requests that
 * BuyFlowCallback builds, under its short name. It asks the stand-in client for the store's answer.
 */
public final class h_2 extends BuyIntentRequest {

    public h_2(b_2 client, SkuDetails skuDetails, String skuType) {
        super(client, skuDetails);
    }
}
