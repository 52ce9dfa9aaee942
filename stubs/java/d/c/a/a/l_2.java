package d.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing's plain buy-intent call (obfuscated name d.c.a.a.l_2). */
public final class l_2 implements Callable<Bundle> {
    private final d_2 client;
    private final SkuDetails details;
    private final String type;

    public l_2(d_2 client, SkuDetails details, String type) {
        this.client = client;
        this.details = details;
        this.type = type;
    }

    @Override
    public Bundle call() throws Exception {
        // The library calls plain getBuyIntent here, unlike this stub's extra-params call.
        return client.service.getBuyIntentExtraParams(3, client.packageName(), details.a(), type, null, new Bundle());
    }
}
