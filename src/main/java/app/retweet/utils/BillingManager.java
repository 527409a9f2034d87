package app.retweet.utils;

import android.content.Context;
import android.util.Log;

import app.retweet.billing.PurchaseConsumeHandler;
import app.retweet.billing.SkuDetailsResponseHandler;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import java.util.Collections;
import java.util.List;

/**
 * Connects to the billing client, keeps the ad-free SKU's details for the purchase flow
 * (BuyFlowCallback) and reports billing events to its listener. The event codes are the billing
 * response codes: 0 done, 1 cancelled by the user, -1 the connection was lost, others failures.
 */
public final class BillingManager {

    public final String tag = "BillingManager";

    /** What SkuDetailsResponseHandler stored; null until the store has answered. */
    public List<SkuDetails> skuDetailsList;

    public OnEventListener onEventListener;

    public final e.a.a.a.b_2 billingClient;

    public BillingManager(Context context, OnEventListener listener) {
        onEventListener = listener;
        billingClient = new e.a.a.a.b_2(context, this::onPurchasesUpdated);
        billingClient.a(new e.a.a.a.c_2() {
            @Override
            public void a(e.a.a.a.e_2 billingResult) {
                Log.i(tag, "onBillingSetupFinished " + billingResult.a);
                if (billingResult.a == 0) {
                    billingClient.querySkuDetailsAsync("inapp", Collections.singletonList(SKU.SKU_AD_FREE.getValue()),
                            new SkuDetailsResponseHandler(BillingManager.this)::onSkuDetailsResponse);
                }
            }

            @Override
            public void b() {
                onEventListener.onBillingEvent(-1);
            }
        });
    }

    private void onPurchasesUpdated(e.a.a.a.e_2 billingResult, List<Purchase> purchases) {
        Log.i(tag, "onPurchasesUpdated " + billingResult.a);
        // A purchase made is consumed; PurchaseConsumeHandler reports the outcome.
        if (billingResult.a == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                billingClient.consumeAsync(purchase.getPurchaseToken(), new PurchaseConsumeHandler(this)::onConsumeResponse);
            }
        } else {
            onEventListener.onBillingEvent(billingResult.a);
        }
    }

    public interface OnEventListener {
        void onBillingEvent(int event);
    }

    public enum SKU {
        SKU_AD_FREE("ad_free");

        private final String value;

        SKU(String value) {
            this.value = value;
        }

        public String getValue() {
            return value;
        }
    }
}
