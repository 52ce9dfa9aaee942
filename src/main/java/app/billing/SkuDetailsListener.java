package app.billing;

import com.android.billingclient.api.SkuDetails;

import d.c.a.a.h;
import d.c.a.a.j;

import java.util.Iterator;
import java.util.List;

public final class SkuDetailsListener implements j {
    public static final SkuDetailsListener instance = new SkuDetailsListener();

    @Override
    public final void a(h billingResult, List<SkuDetails> skuDetailsList) {
        Object obj;
        p.p.b.h.e(billingResult, "billingResult");
        if (billingResult.a == 0) {
            PremiumBilling premiumBilling = PremiumBilling.instance;
            SkuDetails premiumDetails = null;
            if (skuDetailsList != null) {
                Iterator<SkuDetails> it = skuDetailsList.iterator();
                while (true) {
                    if (!it.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = it.next();
                    SkuDetails skuDetails = (SkuDetails) obj;
                    p.p.b.h.d(skuDetails, "it");
                    if (p.p.b.h.a(skuDetails.a(), "premium_1")) {
                        break;
                    }
                }
                premiumDetails = (SkuDetails) obj;
            }
            PremiumBilling.premiumSku = premiumDetails;
            PremiumBilling premiumBilling2 = PremiumBilling.instance;
            if (PremiumBilling.premiumSku == null) {
                p.p.b.h.e("skuDetailsList is empty", "message");
            }
        } else {
            p.p.b.h.e("Could not get sku details", "message");
        }
        PremiumBilling.loading = false;
        PremiumBilling.instance.updatePremiumState();
    }
}
