/*
 * Handles purchase results from the billing client. Code 0 with a list launches
 * HandlePurchaseCoroutine on PremiumBilling.scope for each purchase matching premiumSku. Code 7
 * stores premium and calls premiumCallback. Cancel and every other code record a PurchaseFinished
 * analytics event.
 */
package app.billing;

import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetails;

import app.analytics.events.Analytics;
import app.analytics.events.PurchaseFinished;
import app.analytics.events.PurchaseResult;
import app.cache.WatchlistStorage;
import app.mediadetails.CoroutineUtils;

import d.c.a.a.h;
import d.c.a.a.i_2;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseListener implements i_2 {
    public static final PurchaseListener instance = new PurchaseListener();

    @Override
    public final void a(h billingResult, List<Purchase> purchases) {
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        int responseCode = billingResult.a;
        // Code 0 with a null list does not enter this branch; it falls through to the
        // general-error branch.
        if (responseCode == 0 && purchases != null) {
            Intrinsics.checkNotNullParameter("Billing Purchase Listener : OK", "message");
            for (Purchase purchase : purchases) {
                Intrinsics.checkNotNullExpressionValue(purchase, "purchase");
                String productId = purchase.c.optString("productId");
                SkuDetails skuDetails = PremiumBilling.premiumSku;
                // premiumSku must be loaded before any successful purchase arrives; checkNotNull
                // throws when it is null.
                Intrinsics.checkNotNull(skuDetails);
                // Only purchases whose productId equals premiumSku.a() are handled; others in the
                // same list are skipped.
                if (Intrinsics.areEqual(productId, skuDetails.a())) {
                    CoroutineUtils.launch(PremiumBilling.scope, null, null, new HandlePurchaseCoroutine(purchase, null),
                            3, null);
                }
            }
        } else if (responseCode == 7) {
            Intrinsics.checkNotNullParameter("Billing Purchase Listener : Item already owned", "message");
            // An already-owned item is stored as premium and premiumCallback runs, without an
            // analytics event.
            WatchlistStorage.INSTANCE.markPremium();
            Function0<Unit> callback = PremiumBilling.premiumCallback;
            if (callback != null) {
                callback.invoke();
            }
        } else if (responseCode == 1) {
            Intrinsics.checkNotNullParameter("Billing Purchase Listener : User canceled", "message");
            Function0<Unit> callback = PremiumBilling.premiumCallback;
            // Cancel is recorded as CANCELLED, while -1 and every other code are recorded as
            // FAILURE; premiumCallback is not called in these branches.
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.CANCELLED));
        } else if (responseCode == -1) {
            Intrinsics.checkNotNullParameter("Billing Purchase Listener : Service disconnected", "message");
            Function0<Unit> callback = PremiumBilling.premiumCallback;
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.FAILURE));
        } else {
            Intrinsics.checkNotNullParameter("Billing Purchase Listener : General error", "message");
            Function0<Unit> callback = PremiumBilling.premiumCallback;
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.FAILURE));
        }
    }
}
