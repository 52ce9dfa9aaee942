package d.c.a.a;

/** Stand-in for Google Play Billing's per-product query parameter (obfuscated name d.c.a.a.v). */
public final class v {
    /** The product id. */
    public final String a;

    public v(String sku) {
        this.a = sku;
    }
}
