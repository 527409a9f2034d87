package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

/**
 * Stand-in for the billing library (not served here): one of the store's buy-intent requests that
 * BuyFlowCallback builds, under its short name. It asks the stand-in client for the store's answer.
 */
public final class b0 extends BuyIntentRequest {

    public b0(b_2 client, int requestVersion, SkuDetails skuDetails, String skuType, d_2 flowParams, Bundle extraParams) {
        super(client, skuDetails);
    }
}
