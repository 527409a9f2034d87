package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for the billing library (not served here): told of purchases made or of a failed
 * purchase flow (purchases null). a is onPurchasesUpdated, under the short name BuyFlowCallback calls.
 */
public interface PurchasesUpdatedListener {

    void a(e.a.a.a.e_2 billingResult, List<Purchase> purchases);
}
