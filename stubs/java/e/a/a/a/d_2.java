package e.a.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/**
 * Stand-in for the billing library (not served here): the purchase-flow parameters
 * (BillingFlowParams) with the fields BuyFlowCallback fills and reads.
 */
public final class d_2 {

    public boolean a;

    public String b;

    public String c;

    public String d;

    public String e;

    public int f;

    public ArrayList<SkuDetails> g;

    public boolean h;
}
