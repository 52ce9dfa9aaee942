package d.c.a.a;

import android.os.Bundle;
import android.text.TextUtils;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** Stand-in for Google Play Billing's owned-purchases query (obfuscated name d.c.a.a.m_2). */
public final class m_2 implements Callable<Purchase.a> {
    private final d_2 client;
    private final String type;

    public m_2(d_2 client, String type) {
        this.client = client;
        this.type = type;
    }

    @Override
    public Purchase.a call() throws Exception {
        List<Purchase> purchases = new ArrayList<>();
        String continuationToken = null;
        do {
            Bundle response = client.service.getPurchases(client.m ? 9 : 3, client.packageName(), type,
                    continuationToken);
            h result = new h();
            // Only the response code is kept, unlike the library, which also copies the bundle's
            // debug message into the result.
            result.a = d.e.b.c.e.e.a.d(response, "BillingClient");
            if (result.a != 0) {
                return new Purchase.a(result, null);
            }
            List<Purchase> page = d.e.b.c.e.e.a.purchasesFrom(response, "BillingClient");
            if (page == null) {
                return new Purchase.a(t_2.j, null);
            }
            purchases.addAll(page);
            continuationToken = response.getString("INAPP_CONTINUATION_TOKEN");
        } while (!TextUtils.isEmpty(continuationToken));
        return new Purchase.a(t_2.k, purchases);
    }
}
