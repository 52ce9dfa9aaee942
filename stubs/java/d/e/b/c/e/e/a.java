package d.e.b.c.e.e;

import android.os.Bundle;
import android.util.Log;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

/**
 * Stand-in for Google Play Billing's internal BillingHelper (obfuscated name d.e.b.c.e.e.a): the
 * billing client's log lines and the reading of the billing service's response bundles.
 */
public final class a {
    private a() {
    }

    /** Logs a verbose line. */
    public static void a(String tag, String message) {
        Log.v(tag, message);
    }

    /** Logs a warning. */
    public static void b(String tag, String message) {
        Log.w(tag, message);
    }

    /** The response code of a service answer: ERROR (6) without an answer, OK (0) when it names none. */
    public static int d(Bundle bundle, String tag) {
        if (bundle == null) {
            b(tag, "Unexpected null bundle received!");
            return 6;
        }
        Object code = bundle.get("RESPONSE_CODE");
        if (code == null) {
            return 0;
        }
        if (code instanceof Integer) {
            return (Integer) code;
        }
        b(tag, "Unexpected type for bundle response code: " + code.getClass().getName());
        return 6;
    }

    /** The debug message of a service answer, or "". */
    public static String e(Bundle bundle, String tag) {
        Object message = bundle == null ? null : bundle.get("DEBUG_MESSAGE");
        return message instanceof String ? (String) message : "";
    }

    /** The purchases a service answer carries (a list, or a single one), or null if it carries none or a broken one. */
    public static List<Purchase> purchasesFrom(Bundle bundle, String tag) {
        if (bundle == null) {
            return null;
        }
        ArrayList<String> data = bundle.getStringArrayList("INAPP_PURCHASE_DATA_LIST");
        ArrayList<String> signatures = bundle.getStringArrayList("INAPP_DATA_SIGNATURE_LIST");
        if (data == null && bundle.getString("INAPP_PURCHASE_DATA") != null) {
            data = new ArrayList<>();
            data.add(bundle.getString("INAPP_PURCHASE_DATA"));
            signatures = new ArrayList<>();
            signatures.add(bundle.getString("INAPP_DATA_SIGNATURE"));
        }
        if (data == null) {
            a(tag, "Couldn't find purchase lists, trying to find single data.");
            return null;
        }
        List<Purchase> purchases = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            try {
                String signature = signatures != null && i < signatures.size() ? signatures.get(i) : "";
                purchases.add(new Purchase(data.get(i), signature));
            } catch (JSONException e) {
                b(tag, "Got an exception trying to decode the purchase: " + e);
                return null;
            }
        }
        return purchases;
    }
}
