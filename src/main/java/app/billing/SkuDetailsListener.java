/*
 * Receives the result of PremiumBilling.querySkuDetails and stores the "premium_1" entry in
 * premiumSku. It then clears loading and publishes the state, whatever the outcome.
 */
package app.billing;

import com.android.billingclient.api.SkuDetails;

import d.c.a.a.h;
import d.c.a.a.j;

import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class SkuDetailsListener implements j {
    public static final SkuDetailsListener instance = new SkuDetailsListener();

    @Override
    public final void a(h billingResult, List<SkuDetails> skuDetailsList) {
        Object obj;
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        if (billingResult.a == 0) {
            PremiumBilling premiumBilling = PremiumBilling.instance;
            SkuDetails premiumDetails = null;
            if (skuDetailsList != null) {
                Iterator<SkuDetails> it = skuDetailsList.iterator();
                // Linear search for the first entry whose a() is "premium_1". Reaching the end
                // leaves obj null, so an unmatched or empty list stores null in premiumSku.
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    SkuDetails skuDetails = (SkuDetails) obj;
                    Intrinsics.checkNotNullExpressionValue(skuDetails, "it");
                    if (Intrinsics.areEqual(skuDetails.a(), "premium_1")) {
                        break;
                    }
                }
                premiumDetails = (SkuDetails) obj;
            }
            PremiumBilling.premiumSku = premiumDetails;
            PremiumBilling premiumBilling2 = PremiumBilling.instance;
            if (PremiumBilling.premiumSku == null) {
                Intrinsics.checkNotNullParameter("skuDetailsList is empty", "message");
            }
        } else {
            // A non-zero code leaves premiumSku as it was.
            Intrinsics.checkNotNullParameter("Could not get sku details", "message");
        }
        // Runs on every path, so loading ends even when no details were found.
        PremiumBilling.loading = false;
        PremiumBilling.instance.updatePremiumState();
    }
}
