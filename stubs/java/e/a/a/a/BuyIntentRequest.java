package e.a.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/**
 * Stand-in for the billing library (not served here): what the store's buy-intent requests (b0,
 * c0, h_2) share. Each asks the stand-in client for the store's answer for its SKU.
 */
abstract class BuyIntentRequest implements Callable<Bundle> {
    private final b_2 client;
    private final SkuDetails skuDetails;

    BuyIntentRequest(b_2 client, SkuDetails skuDetails) {
        this.client = client;
        this.skuDetails = skuDetails;
    }

    @Override
    public Bundle call() {
        return client.buyIntent(skuDetails);
    }
}
