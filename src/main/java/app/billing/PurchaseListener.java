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

import p.k_2;

public final class PurchaseListener implements i_2 {
    public static final PurchaseListener instance = new PurchaseListener();

    @Override
    public final void a(h billingResult, List<Purchase> purchases) {
        p.p.b.h.e(billingResult, "billingResult");
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            p.p.b.h.e("Billing Purchase Listener : OK", "message");
            for (Purchase purchase : purchases) {
                p.p.b.h.d(purchase, "purchase");
                String productId = purchase.c.optString("productId");
                SkuDetails skuDetails = PremiumBilling.premiumSku;
                p.p.b.h.c(skuDetails);
                if (p.p.b.h.a(productId, skuDetails.a())) {
                    CoroutineUtils.launch(PremiumBilling.scope, null, null, new HandlePurchaseCoroutine(purchase, null),
                            3, null);
                }
            }
        } else if (responseCode == 7) {
            p.p.b.h.e("Billing Purchase Listener : Item already owned", "message");
            WatchlistStorage.INSTANCE.markPremium();
            p.p.a.a<k_2> callback = PremiumBilling.premiumCallback;
            if (callback != null) {
                callback.a();
            }
        } else if (responseCode == 1) {
            p.p.b.h.e("Billing Purchase Listener : User canceled", "message");
            p.p.a.a<k_2> callback = PremiumBilling.premiumCallback;
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.CANCELLED));
        } else if (responseCode == -1) {
            p.p.b.h.e("Billing Purchase Listener : Service disconnected", "message");
            p.p.a.a<k_2> callback = PremiumBilling.premiumCallback;
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.FAILURE));
        } else {
            p.p.b.h.e("Billing Purchase Listener : General error", "message");
            p.p.a.a<k_2> callback = PremiumBilling.premiumCallback;
            Analytics.tracker.onEvent(new PurchaseFinished(PurchaseResult.FAILURE));
        }
    }
}
