package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.ArrayList;

/** Stand-in for Google Play Billing's BillingFlowParams (obfuscated name d.c.a.a.g): what a purchase asks for. */
public final class g {
    /** The product names a package of its own. */
    public boolean a;
    /** Obfuscated account id. */
    public String b;
    /** Old sku a subscription replaces. */
    public String c;
    /** Purchase token of that old sku. */
    public String d;
    /** Obfuscated profile id. */
    public String e;
    /** Proration mode. */
    public int f;
    /** The products to buy. */
    public ArrayList<SkuDetails> g;
    /** VR purchase flow. */
    public boolean h;
}
