package d.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing's buy-intent call with extra params (obfuscated name d.c.a.a.f0). */
public final class f0 implements Callable<Bundle> {
    private final d_2 client;
    private final int apiVersion;
    private final SkuDetails details;
    private final String type;
    private final Bundle extraParams;

    public f0(d_2 client, int apiVersion, SkuDetails details, String type, g params, Bundle extraParams) {
        this.client = client;
        this.apiVersion = apiVersion;
        this.details = details;
        this.type = type;
        this.extraParams = extraParams;
    }

    @Override
    public Bundle call() throws Exception {
        return client.service.getBuyIntentExtraParams(apiVersion, client.packageName(), details.a(), type, null,
                extraParams);
    }
}
