package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library (not served here): the answer to a SKU details query.
 */
public interface SkuDetailsResponseListener {

    void onSkuDetailsResponse(e.a.a.a.e_2 billingResult, List<SkuDetails> skuDetailsList);
}
