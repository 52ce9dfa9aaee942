package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for Google Play Billing's SkuDetails (members under their obfuscated names): a product's
 * details as the billing service sends them.
 */
public final class SkuDetails {
    /** The product JSON as sent. */
    public final String a;
    /** The parsed product JSON. */
    public final JSONObject b;

    public SkuDetails(String json) throws JSONException {
        this.a = json;
        this.b = new JSONObject(json);
    }

    /** The product id (sku). */
    public String a() {
        return b.optString("productId");
    }

    /** The product type ("inapp" or "subs"). */
    public String b() {
        return b.optString("type");
    }

    /** The package name the product belongs to, or "". */
    public String c() {
        return b.optString("packageName");
    }

    @Override
    public String toString() {
        return "SkuDetails: " + a;
    }
}
