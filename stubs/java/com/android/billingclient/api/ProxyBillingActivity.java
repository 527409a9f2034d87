package com.android.billingclient.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the billing library (not served here): the screen the purchase flow starts with the
 * store's BUY_INTENT. The stand-in store has no payment screen: sending the buy intent reports the
 * purchase to the client.
 */
public class ProxyBillingActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PendingIntent buyIntent = getIntent().getParcelableExtra("BUY_INTENT");
        try {
            buyIntent.send();
        } catch (PendingIntent.CanceledException ex) {
            Log.w("ProxyBillingActivity", "The buy intent was cancelled.", ex);
        }
        finish();
    }
}
