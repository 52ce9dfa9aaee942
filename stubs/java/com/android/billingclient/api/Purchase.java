package com.android.billingclient.api;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import d.c.a.a.h;

/**
 * Stand-in for Google Play Billing's Purchase (members under their obfuscated names): a purchase as
 * the billing service sends it.
 */
public final class Purchase {
    private final String originalJson;
    /** The parsed purchase JSON (productId, purchaseState, purchaseToken, acknowledged, ...). */
    public final JSONObject c;

    public Purchase(String json, String signature) throws JSONException {
        this.originalJson = json;
        this.c = new JSONObject(json);
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }

    /** Stand-in for Purchase.PurchasesResult: the owned purchases and the billing result of the query. */
    public static final class a {
        /** The purchases, or null when the query failed. */
        public final List<Purchase> a;
        public final h b;

        public a(h billingResult, List<Purchase> purchases) {
            this.a = purchases;
            this.b = billingResult;
        }
    }
}
