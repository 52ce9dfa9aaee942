package d.c.a.a;

import android.os.Bundle;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONException;

/** Stand-in for Google Play Billing's product-details query (obfuscated name d.c.a.a.o_2); answers the listener on the main thread. */
public final class o_2 implements Callable<Void> {
    private final d_2 client;
    private final String type;
    private final List<v> skus;
    private final j listener;

    public o_2(d_2 client, String type, List<v> skus, j listener) {
        this.client = client;
        this.type = type;
        this.skus = skus;
        this.listener = listener;
    }

    @Override
    public Void call() {
        ArrayList<String> ids = new ArrayList<>();
        for (v sku : skus) {
            ids.add(sku.a);
        }
        Bundle query = new Bundle();
        query.putStringArrayList("ITEM_ID_LIST", ids);
        h result;
        List<SkuDetails> details = null;
        try {
            // This stub sends all ids in one request, unlike the library, which queries them in
            // batches of twenty.
            Bundle response = client.service.getSkuDetails(3, client.packageName(), type, query);
            result = new h();
            // Only the code is kept, unlike the library, which also copies the debug message.
            result.a = d.e.b.c.e.e.a.d(response, "BillingClient");
            if (result.a == 0) {
                details = new ArrayList<>();
                ArrayList<String> list = response.getStringArrayList("DETAILS_LIST");
                if (list != null) {
                    for (String json : list) {
                        details.add(new SkuDetails(json));
                    }
                }
            }
        } catch (JSONException e) {
            d.e.b.c.e.e.a.b("BillingClient", "Got a JSON exception trying to decode SkuDetails.");
            result = t_2.j;
            details = null;
        } catch (Exception e) {
            d.e.b.c.e.e.a.b("BillingClient", "querySkuDetailsAsync got a remote exception (try to reconnect)." + e);
            result = t_2.l;
        }
        h answer = result;
        List<SkuDetails> answerDetails = details;
        client.post(() -> listener.a(answer, answerDetails));
        return null;
    }
}
