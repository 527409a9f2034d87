/*
 * Acts as the callback handed to the billing client setup. When a() receives result code 0, it
 * finds the entry in billingManager.skuDetailsList whose a() equals skuId, wraps it in flow
 * parameters and runs the whole purchase launch inline against billingManager.billingClient. The
 * launch checks client flags, builds a request Bundle and submits a callable with a 5000 ms limit.
 * On a zero response it starts ProxyBillingActivity from activity with the returned BUY_INTENT.
 * Failure results go to billingClient.d.b.a_4.a, while b() shows a toast through the listener.
 * skuDetailsList must be filled, for example by SkuDetailsResponseHandler, before a() sees code 0.
 */
package app.retweet.billing;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import app.retweet.twitter.TwitterActivity;
import app.retweet.utils.BillingManager;

import com.android.billingclient.api.ProxyBillingActivity;
import com.android.billingclient.api.SkuDetails;

import e.a.a.a.b0;
import e.a.a.a.c0;
import e.a.a.a.h_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Launches the purchase flow for the requested SKU once the billing client is connected.
 */
public final class
BuyFlowCallback implements e.a.a.a.c_2 {

    /**
     * Supplies the log tag, skuDetailsList, billingClient and onEventListener; a() and b() read
     * these when called, so they must be set by then.
     */
    public final BillingManager billingManager;

    public final String skuId;

    /**
     * Serves as the Context for the ProxyBillingActivity intent and as the source of the
     * PROXY_PACKAGE extra.
     */
    public final Activity activity;

    public
    BuyFlowCallback(BillingManager billingManager, String skuId, Activity activity) {
        this.billingManager = billingManager;
        this.skuId = skuId;
        this.activity = activity;
    }

    /**
     * Any result code other than 0 is only logged; no launch is tried from here.
     */
    @Override
    public void
    a(e.a.a.a.e_2 billingResult) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");

        Log.i(billingManager.tag, Intrinsics.stringPlus("Billing billingResult.getResponseCode()", Integer.valueOf(billingResult.a)));
        if (billingResult.a == 0) {

            List<SkuDetails> list = billingManager.skuDetailsList;
            // Throws if skuDetailsList is still null, so the details query must have completed
            // before the client reports code 0 here.
            Intrinsics.checkNotNull(list);
            String targetSku = skuId;
            BillingManager billingManagerRef = billingManager;
            Activity activityRef = activity;

            // The loop does not stop at a match: every entry whose a() equals skuId runs its own
            // launch, so duplicate entries start the flow more than once, and no match means
            // nothing happens.
            for (SkuDetails skuDetails : list) {
                if (Intrinsics.areEqual(skuDetails.a(), targetSku)) {
                    SkuDetails selectedDetails = skuDetails;

                    // The list holds only the matched entry, so the empty and null checks pass;
                    // the checks inside the size-over-one branch apply only when the list has two
                    // or more entries.
                    ArrayList arrayList = new ArrayList();
                    arrayList.add(selectedDetails);
                    if (arrayList.isEmpty()) {
                        throw new IllegalArgumentException("SkuDetails must be provided.");
                    }

                    int skuCount = arrayList.size();
                    for (int i = 0; i < skuCount; i++) {
                        if (((SkuDetails) arrayList.get(i)) == null) {
                            throw new IllegalArgumentException("SKU cannot be null.");
                        }
                    }
                    if (arrayList.size() > 1) {
                        SkuDetails firstSku = (SkuDetails) arrayList.get(0);
                        String firstType = firstSku.b();
                        int typeCount = arrayList.size();
                        for (int i = 0; i < typeCount; i++) {
                            SkuDetails otherSku = (SkuDetails) arrayList.get(i);
                            // Entries may differ in b() only when either side is play_pass_subs;
                            // for example subs next to inapp throws, while play_pass_subs next to
                            // inapp passes. Index 0 is compared with itself, which always passes.
                            if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !firstType.equals(otherSku.b())) {
                                throw new IllegalArgumentException("SKUs should have the same type.");
                            }
                        }
                        String packageName = firstSku.c();
                        int packageCount = arrayList.size();
                        for (int i = 0; i < packageCount; i++) {
                            SkuDetails otherSku = (SkuDetails) arrayList.get(i);
                            if (!firstType.equals("play_pass_subs") && !otherSku.b().equals("play_pass_subs") && !packageName.equals(otherSku.c())) {
                                throw new IllegalArgumentException("All SKUs must have the same package name.");
                            }
                        }
                    }
                    e.a.a.a.d_2 flowParams = new e.a.a.a.d_2();

                    // Marks the params as carrying extras when the first entry's c() is non-empty;
                    // with every other extra cleared just below, this one flag decides
                    // hasExtraParams in the launch step.
                    flowParams.a = !((SkuDetails) arrayList.get(0)).c().isEmpty();
                    flowParams.b = null;
                    flowParams.e = null;
                    flowParams.c = null;
                    flowParams.d = null;
                    flowParams.f = 0;
                    flowParams.g = arrayList;
                    flowParams.h = false;
                    Intrinsics.checkNotNullExpressionValue(flowParams, "newBuilder()\n           \u2026                 .build()");
                    
                    // Every path through the launch block sets launchResult; failures found before
                    // the request is sent are reported to billingClient.d.b.a_4.a at once.
                    e.a.a.a.b_2 billingClient = (e.a.a.a.b_2) billingManagerRef.billingClient;
                    e.a.a.a.e_2 launchResult;
                    launch:
                    {
                        // When billingClient.b() returns false, the launch stops with the preset
                        // result o.j and no request is built.
                        if (!billingClient.b()) {
                            launchResult = e.a.a.a.o.j;
                            billingClient.d.b.a_4.a(launchResult, null);
                        } else {
                            ArrayList skusToPurchase = new ArrayList();
                            skusToPurchase.addAll(flowParams.g);
                            SkuDetails purchaseDetails = (SkuDetails) skusToPurchase.get(0);
                            String skuType = purchaseDetails.b();

                            // Only a skuType equal to subs needs billingClient.h; any other type
                            // skips this check.
                            if (skuType.equals("subs") && !billingClient.h) {
                                e.c.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions.");
                                launchResult = e.a.a.a.o.l;
                                billingClient.d.b.a_4.a(launchResult, null);
                            } else {
                                String skuToReplace = flowParams.c;
                                // flowParams.c was cleared above, so skuToReplace is null here:
                                // this check is skipped, and the non-k path further down picks h_2
                                // rather than c0.
                                if (skuToReplace != null && !billingClient.i) {
                                    e.c.b.b.f.h.a.b("BillingClient", "Current client doesn't support subscriptions update.");
                                    launchResult = e.a.a.a.o.m;
                                    billingClient.d.b.a_4.a(launchResult, null);
                                } else {
                                    // With h false, b and e null and f 0 as set above, this equals
                                    // flowParams.a, so an entry with a non-empty c() needs
                                    // billingClient.k or the launch ends with o.f.
                                    boolean hasExtraParams = flowParams.h || flowParams.b != null || flowParams.e != null || flowParams.f != 0 || flowParams.a;
                                    if (hasExtraParams && !billingClient.k) {
                                        e.c.b.b.f.h.a.b("BillingClient", "Current client doesn't support extra params for buy intent.");
                                        launchResult = e.a.a.a.o.f;
                                        billingClient.d.b.a_4.a(launchResult, null);
                                    } else {
                                        // A single entry always passes; two or more need
                                        // billingClient.p, otherwise o.n is reported.
                                        if (skusToPurchase.size() <= 1 || billingClient.p) {
                                            // Joins the entries' string forms with a comma and
                                            // space, so entries A and B give "A, B"; the last
                                            // entry gets no separator.
                                            String concat = "";
                                            for (int i = 0; i < skusToPurchase.size(); i++) {
                                                String previous = String.valueOf(concat);
                                                String item = String.valueOf(skusToPurchase.get(i));
                                                StringBuilder sb = new StringBuilder(previous.length() + item.length());
                                                sb.append(previous);
                                                sb.append(item);
                                                concat = sb.toString();
                                                if (i < skusToPurchase.size() - 1) {
                                                    concat = String.valueOf(concat).concat(", ");
                                                }
                                            }
                                            // 41 is the length of the two fixed pieces, 28 for the
                                            // prefix and 13 for the item-type label, so the
                                            // builder is sized to the whole message.
                                            e.c.b.b.f.h.a.a("BillingClient", new StringBuilder(String.valueOf(concat).length() + 41 + skuType.length())
                                                    .append("Constructing buy intent for ").append(concat)
                                                    .append(", item type: ").append(skuType).toString());
                                            // Failures inside this block leave with the result that is reported below it.
                                            request:
                                            {
                                                Callable callable;
                                                // The Bundle of extras is built only when
                                                // billingClient.k is set; otherwise the callable
                                                // gets just the params and details, and none of the
                                                // extras reach the request.
                                                if (billingClient.k) {
                                                    boolean enablePendingPurchases = billingClient.l;
                                                    boolean enablePendingPurchasesForOneTimeOffers = billingClient.q;
                                                    String libraryVersion = billingClient.b;
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("playBillingLibraryVersion", libraryVersion);
                                                    int prorationMode = flowParams.f;
                                                    // Each optional value goes into the Bundle only when
                                                    // set; with the params built above, prorationMode 0
                                                    // and the null strings add nothing, so most keys are
                                                    // left out.
                                                    if (prorationMode != 0) {
                                                        bundle.putInt("prorationMode", prorationMode);
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.b)) {
                                                        bundle.putString("accountId", flowParams.b);
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.e)) {
                                                        bundle.putString("obfuscatedProfileId", flowParams.e);
                                                    }
                                                    if (flowParams.h) {
                                                        bundle.putBoolean("vr", true);
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.c)) {
                                                        bundle.putStringArrayList("skusToReplace", new ArrayList<>(Arrays.asList(flowParams.c)));
                                                    }
                                                    if (!TextUtils.isEmpty(flowParams.d)) {
                                                        bundle.putString("oldSkuPurchaseToken", flowParams.d);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("oldSkuPurchaseId", null);
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("paymentsPurchaseParams", null);
                                                    }
                                                    // enablePendingPurchases is sent only when both
                                                    // billingClient.l and billingClient.q are true.
                                                    if (enablePendingPurchases && enablePendingPurchasesForOneTimeOffers) {
                                                        bundle.putBoolean("enablePendingPurchases", true);
                                                    }

                                                    // The three offer lists get one element per entry
                                                    // even when that element is empty, keeping their
                                                    // indexes aligned with skusToPurchase. Each list is
                                                    // added only if at least one element is non-empty or
                                                    // non-zero; offer ids "x" and "" for two entries
                                                    // send ["x", ""].
                                                    ArrayList<String> skuDetailsTokens = new ArrayList<>();
                                                    ArrayList<String> offerIdTokens = new ArrayList<>();
                                                    ArrayList<String> offerIds = new ArrayList<>();
                                                    ArrayList<Integer> offerTypes = new ArrayList<>();

                                                    boolean hasOfferIdTokens = false;
                                                    boolean hasOfferIds = false;
                                                    boolean hasOfferTypes = false;
                                                    int purchaseCount = skusToPurchase.size();

                                                    for (int i = 0; i < purchaseCount; i++) {
                                                        SkuDetails details = (SkuDetails) skusToPurchase.get(i);
                                                        if (!details.b.optString("skuDetailsToken").isEmpty()) {
                                                            skuDetailsTokens.add(details.b.optString("skuDetailsToken"));
                                                        }
                                                        String originalJson = details.a;
                                                        String offerIdToken;
                                                        // A string that fails to parse as JSON gives an
                                                        // empty token rather than aborting the launch.
                                                        try {
                                                            offerIdToken = new JSONObject(originalJson).optString("offer_id_token");
                                                        } catch (JSONException ex) {
                                                            offerIdToken = "";
                                                        }
                                                        String offerId = details.b.optString("offer_id");
                                                        int offerType = details.b.optInt("offer_type");
                                                        offerIdTokens.add(offerIdToken);
                                                        hasOfferIdTokens |= !TextUtils.isEmpty(offerIdToken);
                                                        offerIds.add(offerId);
                                                        hasOfferIds |= !TextUtils.isEmpty(offerId);
                                                        offerTypes.add(Integer.valueOf(offerType));
                                                        hasOfferTypes |= offerType != 0;
                                                    }
                                                    if (!skuDetailsTokens.isEmpty()) {
                                                        bundle.putStringArrayList("skuDetailsTokens", skuDetailsTokens);
                                                    }
                                                    if (hasOfferIdTokens) {
                                                        // Offer id tokens need billingClient.n; without it
                                                        // the request ends with o.g, which the report after
                                                        // the request block delivers.
                                                        if (!billingClient.n) {
                                                            launchResult = e.a.a.a.o.g;
                                                            break request;
                                                        }
                                                        bundle.putStringArrayList("SKU_OFFER_ID_TOKEN_LIST", offerIdTokens);
                                                    }
                                                    if (hasOfferIds) {
                                                        bundle.putStringArrayList("SKU_OFFER_ID_LIST", offerIds);
                                                    }
                                                    if (hasOfferTypes) {
                                                        bundle.putIntegerArrayList("SKU_OFFER_TYPE_LIST", offerTypes);
                                                    }
                                                    boolean hasSkuPackageName;
                                                    // hasSkuPackageName feeds the request version choice
                                                    // below.
                                                    if (!TextUtils.isEmpty(purchaseDetails.c())) {
                                                        bundle.putString("skuPackageName", purchaseDetails.c());
                                                        hasSkuPackageName = true;
                                                    } else {
                                                        hasSkuPackageName = false;
                                                    }
                                                    if (!TextUtils.isEmpty(null)) {
                                                        bundle.putString("accountName", null);
                                                    }
                                                    // The first entry travels as purchaseDetails;
                                                    // entries from index 1 on are sent as the parallel
                                                    // lists additionalSkus and additionalSkuTypes,
                                                    // holding their a() and b() values.
                                                    if (skusToPurchase.size() > 1) {
                                                        ArrayList<String> additionalSkus = new ArrayList<>(skusToPurchase.size() - 1);
                                                        ArrayList<String> additionalSkuTypes = new ArrayList<>(skusToPurchase.size() - 1);
                                                        for (int i = 1; i < skusToPurchase.size(); i++) {
                                                            additionalSkus.add(((SkuDetails) skusToPurchase.get(i)).a());
                                                            additionalSkuTypes.add(((SkuDetails) skusToPurchase.get(i)).b());
                                                        }
                                                        bundle.putStringArrayList("additionalSkus", additionalSkus);
                                                        bundle.putStringArrayList("additionalSkuTypes", additionalSkuTypes);
                                                    }
                                                    // When the activity was started with a PROXY_PACKAGE
                                                    // extra, that name and its installed versionName are
                                                    // forwarded; a package that is not installed is sent
                                                    // as package not found instead of failing.
                                                    String proxyPackageExtra = activityRef.getIntent().getStringExtra("PROXY_PACKAGE");
                                                    if (!TextUtils.isEmpty(proxyPackageExtra)) {
                                                        String proxyPackage = activityRef.getIntent().getStringExtra("PROXY_PACKAGE");
                                                        bundle.putString("proxyPackage", proxyPackage);
                                                        try {
                                                            bundle.putString("proxyPackageVersion", billingClient.e_4.getPackageManager().getPackageInfo(proxyPackage, 0).versionName);
                                                        } catch (PackageManager.NameNotFoundException ex) {
                                                            bundle.putString("proxyPackageVersion", "package not found");
                                                        }
                                                    }

                                                    int requestVersion;

                                                    // 15 needs both billingClient.o_2 and a non-empty
                                                    // c(); otherwise l gives 9, then h gives 7, else 6.
                                                    // For example, o_2 true with an empty c(), l false
                                                    // and h false yields 6.
                                                    if (!billingClient.o_2 || !hasSkuPackageName) {
                                                        requestVersion = billingClient.l ? 9 : flowParams.h ? 7 : 6;
                                                    } else {
                                                        requestVersion = 15;
                                                    }
                                                    callable = new b0(billingClient, requestVersion, purchaseDetails, skuType, flowParams, bundle);
                                                } else {
                                                    callable = skuToReplace != null ? new c0(billingClient, flowParams, purchaseDetails)
                                                            : new h_2(billingClient, purchaseDetails, skuType);
                                                }

                                                // The callable is handed to billingClient.e and its
                                                // result awaited for at most 5000 ms, blocking the
                                                // calling thread for up to that long.
                                                Future future = billingClient.e(callable, 5000L, null);
                                                try {
                                                    Bundle response = (Bundle) future.get(5000L, TimeUnit.MILLISECONDS);
                                                    int responseCode = e.c.b.b.f.h.a.d(response, "BillingClient");
                                                    e.c.b.b.f.h.a.e(response, "BillingClient");
                                                    // A non-zero code is reported as a fresh result
                                                    // carrying that code, and break launch skips the
                                                    // shared report after the request block, so it is
                                                    // not sent twice.
                                                    if (responseCode != 0) {
                                                        e.c.b.b.f.h.a.b("BillingClient", new StringBuilder(52).append("Unable to buy item, Error response code: ").append(responseCode).toString());
                                                        launchResult = new e.a.a.a.e_2();
                                                        launchResult.a = responseCode;
                                                        billingClient.d.b.a_4.a(launchResult, null);
                                                        break launch;
                                                    }
                                                    // The returned PendingIntent is passed to
                                                    // ProxyBillingActivity as the BUY_INTENT extra, and
                                                    // that activity is started from activity.
                                                    PendingIntent pendingIntent = (PendingIntent) response.getParcelable("BUY_INTENT");
                                                    Intent intent = new Intent(activityRef, ProxyBillingActivity.class);
                                                    intent.putExtra("BUY_INTENT", pendingIntent);
                                                    activityRef.startActivity(intent);
                                                } catch (TimeoutException | CancellationException ex) {
                                                    String skuList = String.valueOf(concat);
                                                    e.c.b.b.f.h.a.b("BillingClient", new StringBuilder(skuList.length() + 68).append("Time out while launching billing flow: ; for sku: ").append(concat).append("; try to reconnect").toString());
                                                    launchResult = e.a.a.a.o.k;
                                                    break request;
                                                } catch (Exception ex) {
                                                    String skuList = String.valueOf(concat);
                                                    e.c.b.b.f.h.a.b("BillingClient", new StringBuilder(skuList.length() + 69).append("Exception while launching billing flow: ; for sku: ").append(concat).append("; try to reconnect").toString());
                                                    launchResult = e.a.a.a.o.j;
                                                    break request;
                                                }
                                                // A started flow ends with o.i and skips the report
                                                // after the request block, so success is not passed
                                                // to billingClient.d.b.a_4.a here.
                                                launchResult = e.a.a.a.o.i;
                                                break launch;
                                            }
                                            billingClient.d.b.a_4.a(launchResult, null);
                                        } else {
                                            e.c.b.b.f.h.a.b("BillingClient", "Current client doesn't support multi-item purchases.");
                                            launchResult = e.a.a.a.o.n;
                                            billingClient.d.b.a_4.a(launchResult, null);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // When launchResult.a is 0, onEventListener must be set and be a
                    // TwitterActivity.BillingEventListener; an unset listener throws
                    // UninitializedPropertyAccessException, and another type throws
                    // ClassCastException.
                    if (launchResult.a == 0) {
                        BillingManager.OnEventListener listener = billingManagerRef.onEventListener;
                        if (listener == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("onEventListener");
                            throw null;
                        }
                        BillingManager.OnEventListener twitterListener = (TwitterActivity.BillingEventListener) listener;
                    }
                }
            }
        }
    }

    /**
     * Shows Purchase Service Unavailable as a short toast on the listener's outer TwitterActivity
     * instance, this$0. The same listener rules apply: an unset listener throws, and a wrong type
     * fails the cast.
     */
    @Override
    public void
    b() {
        BillingManager billingManager = this.billingManager;
        BillingManager.OnEventListener listener = billingManager.onEventListener;
        if (listener == null) {
            Intrinsics.throwUninitializedPropertyAccessException("onEventListener");
            throw null;
        }
        Toast.makeText(((TwitterActivity.BillingEventListener) listener).this$0, "Purchase Service Unavailable", 0).show();
    }
}
