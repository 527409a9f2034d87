package com.android.billingclient.api;

/**
 * Stand-in for the billing library (not served here): the answer to consuming a purchase.
 */
public interface ConsumeResponseListener {

    void onConsumeResponse(e.a.a.a.e_2 billingResult, String purchaseToken);
}
