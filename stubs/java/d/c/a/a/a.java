package d.c.a.a;

/** Stand-in for Google Play Billing's AcknowledgePurchaseParams (obfuscated name d.c.a.a.a). */
public final class a {
    /** The purchase token. */
    public String a;

    /** Stand-in for AcknowledgePurchaseParams.Builder. */
    public static final class a_2 {
        /** The purchase token. */
        public String a;

        public a_2(Object unused) {
        }
    }
}
