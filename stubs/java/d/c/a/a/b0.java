package d.c.a.a;

import android.os.Bundle;

import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing's acknowledge call (obfuscated name d.c.a.a.b0); answers the listener on the main thread. */
public final class b0 implements Callable<Void> {
    private final d_2 client;
    private final a params;
    private final e listener;

    public b0(d_2 client, a params, e listener) {
        this.client = client;
        this.params = params;
        this.listener = listener;
    }

    @Override
    public Void call() {
        h result;
        try {
            Bundle extraParams = new Bundle();
            extraParams.putString("playBillingLibraryVersion", client.b);
            Bundle response = client.service.acknowledgePurchase(9, client.packageName(), params.a, extraParams);
            result = new h();
            // Only the response code is kept, unlike the library, which also reads the bundle's
            // debug message into the result.
            result.a = d.e.b.c.e.e.a.d(response, "BillingClient");
        } catch (Exception ex) {
            d.e.b.c.e.e.a.b("BillingClient", "Error acknowledge purchase; ex: " + ex);
            result = t_2.l;
        }
        h answer = result;
        client.post(() -> listener.a(answer));
        return null;
    }
}
