package e.a.a.a;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the billing library (not served here): the billing client, under the short name
 * BuyFlowCallback uses, with the members it reaches into. No store is reached: the connection
 * always comes up (on the main thread), a SKU query answers from the SKU JSON given through
 * giveSkuDetails, and the store answers a buy intent unpaid (response code 3, BILLING_UNAVAILABLE).
 * Only a test's own call to answerPaid() makes it answer paid; nothing in the app calls it.
 */
public final class b_2 {

    /** What a buy intent broadcasts when the purchase is made (ProxyBillingActivity sends it). */
    static final String PURCHASES_UPDATED = "com.android.vending.billing.PURCHASES_UPDATED";

    /** The library version sent with a buy intent. */
    public final String b = "4.0.0";

    /** The application context. */
    public final Context e_4;

    /** d.b.a_4 is the purchases-updated listener. */
    public final PurchasesBroadcast d;

    /** What the connected store supports, set on connection: subscriptions, their updates, extra
     *  buy-intent params, offer id tokens, the newer request version, multi-item purchases. */
    public boolean h, i, k, n, o_2, p;

    /** Pending purchases enabled (l); for one-time offers too (q). */
    public boolean l = true, q;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private final List<SkuDetails> storeSkuDetails = new ArrayList<>();

    private boolean ready;

    private boolean paid;

    private c_2 connectionListener;

    public b_2(Context context, PurchasesUpdatedListener listener) {
        e_4 = context.getApplicationContext();
        d = new PurchasesBroadcast(new PurchasesReceiver(listener));
        e_4.registerReceiver(d.b, new IntentFilter(PURCHASES_UPDATED));
    }

    /** startConnection: a client already connected answers at once, otherwise the set-up is posted. */
    public void a(c_2 listener) {
        if (ready) {
            listener.a(o.i);
            return;
        }
        connectionListener = listener;
        mainHandler.post(() -> {
            ready = true;
            h = i = k = n = o_2 = p = true;
            listener.a(o.i);
        });
    }

    /** isReady. */
    public boolean b() {
        return ready;
    }

    /** Runs a store request and hands back its Future; the stand-in store answers at once. */
    public Future e(Callable callable, long timeoutMillis, Runnable onTimeout) {
        FutureTask task = new FutureTask(callable);
        task.run();
        return task;
    }

    /** Answers with the details of the given SKUs of that type, from the JSON the store was given. */
    public void querySkuDetailsAsync(String skuType, List<String> skus, SkuDetailsResponseListener listener) {
        List<SkuDetails> found = new ArrayList<>();
        for (SkuDetails details : storeSkuDetails) {
            if (skus.contains(details.a()) && skuType.equals(details.b())) {
                found.add(details);
            }
        }
        mainHandler.post(() -> listener.onSkuDetailsResponse(o.i, found));
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener listener) {
        mainHandler.post(() -> listener.onConsumeResponse(o.i, purchaseToken));
    }

    /** The store's answer to a buy intent (asked by b0, c0, h_2). Paid, it carries a BUY_INTENT
     *  that reports the purchase when sent. */
    Bundle buyIntent(SkuDetails skuDetails) {
        Bundle bundle = new Bundle();
        if (!paid) {
            bundle.putInt("RESPONSE_CODE", 3);
            bundle.putString("DEBUG_MESSAGE", "The stand-in store does not take payments.");
            return bundle;
        }
        String purchaseJson;
        try {
            purchaseJson = new JSONObject().put("productId", skuDetails.a())
                    .put("purchaseToken", "stand-in-token-" + skuDetails.a()).toString();
        } catch (JSONException ex) {
            throw new IllegalStateException(ex);
        }
        Intent purchase = new Intent(PURCHASES_UPDATED).setPackage(e_4.getPackageName())
                .putExtra("INAPP_PURCHASE_DATA", purchaseJson);
        bundle.putInt("RESPONSE_CODE", 0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getBroadcast(e_4, 0, purchase,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        return bundle;
    }

    /** For tests: the store holds this SKU (its details JSON). */
    public void giveSkuDetails(String skuDetailsJson) throws JSONException {
        storeSkuDetails.add(new SkuDetails(skuDetailsJson));
    }

    /** For tests only: from now on the store answers a buy intent paid. */
    public void answerPaid() {
        paid = true;
    }

    /** For tests: the connection is lost; the listener of the connection is told. */
    public void loseConnection() {
        ready = false;
        if (connectionListener != null) {
            connectionListener.b();
        }
    }

    /** Holds the receiver of purchases made (d.b). */
    public static final class PurchasesBroadcast {

        public final PurchasesReceiver b;

        PurchasesBroadcast(PurchasesReceiver b) {
            this.b = b;
        }
    }

    /** Hands a purchase made to the purchases-updated listener (a_4). */
    public static final class PurchasesReceiver extends BroadcastReceiver {

        public final PurchasesUpdatedListener a_4;

        PurchasesReceiver(PurchasesUpdatedListener a_4) {
            this.a_4 = a_4;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                a_4.a(o.i, Collections.singletonList(new Purchase(intent.getStringExtra("INAPP_PURCHASE_DATA"))));
            } catch (JSONException ex) {
                throw new IllegalStateException(ex);
            }
        }
    }
}
