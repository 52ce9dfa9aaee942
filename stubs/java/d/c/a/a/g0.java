package d.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing's subscription-replacing buy-intent call (obfuscated name d.c.a.a.g0). */
public final class g0 implements Callable<Bundle> {
    private final d_2 client;
    private final g params;
    private final SkuDetails details;

    public g0(d_2 client, g params, SkuDetails details) {
        this.client = client;
        this.params = params;
        this.details = details;
    }

    @Override
    public Bundle call() throws Exception {
        Bundle extraParams = new Bundle();
        extraParams.putStringArrayList("skusToReplace", new ArrayList<>(Collections.singletonList(params.c)));
        // The library calls getBuyIntentToReplaceSkus here, while this stub sends the old sku
        // through getBuyIntentExtraParams.
        return client.service.getBuyIntentExtraParams(5, client.packageName(), details.a(), "subs", null, extraParams);
    }
}
