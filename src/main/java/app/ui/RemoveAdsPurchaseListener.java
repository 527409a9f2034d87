/*
 * Dialog button handler that starts the purchase flow for the ad-free product through the
 * activity's BillingManager.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.Log;

import app.retweet.billing.BuyFlowCallback;
import app.retweet.twitter.TwitterActivity;
import app.retweet.utils.BillingManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

public final class RemoveAdsPurchaseListener implements DialogInterface.OnClickListener {
    public final TwitterActivity activity;

    public RemoveAdsPurchaseListener(TwitterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        BillingManager billingManager = this.activity.billingManager;
        // The product id comes from the SKU_AD_FREE entry of the SKU enum.
        String id = BillingManager.SKU.SKU_AD_FREE.getValue();
        // Throws if the activity has no billing manager yet.
        Objects.requireNonNull(billingManager);
        Intrinsics.checkNotNullParameter(this.activity, "activity");
        Intrinsics.checkNotNullParameter(id, "id");
        Log.i(billingManager.tag, "Billing client Started");
        // Passes a BuyFlowCallback that holds the manager, the product id and the activity to the
        // billing client through its method a.
        billingManager.billingClient.a(new BuyFlowCallback(billingManager, id, this.activity));
    }
}
