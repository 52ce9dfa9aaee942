package d.c.a.a;

/** Stand-in for Google Play Billing's table of fixed BillingResults (obfuscated name d.c.a.a.t_2). */
public final class t_2 {
    /** Acknowledging is not supported by the service's API version. */
    public static final h b = of(-2);
    /** Billing service unavailable on device. */
    public static final h c = of(3);
    /** Client is already connecting. */
    public static final h d = of(5);
    /** SKU type missing or invalid. */
    public static final h f = of(5);
    /** Extra params for the buy intent not supported. */
    public static final h g = of(-2);
    /** Offer id tokens not supported. */
    public static final h h = of(-2);
    /** Invalid purchase token. */
    public static final h i = of(5);
    /** Internal error. */
    public static final h j = of(6);
    /** OK. */
    public static final h k = of(0);
    /** Service disconnected (client not ready). */
    public static final h l = of(-1);
    /** Service timeout. */
    public static final h m = of(-3);
    /** Subscriptions not supported. */
    public static final h n = of(-2);
    /** Subscription update not supported. */
    public static final h o = of(-2);
    /** Multi-item purchases not supported. */
    public static final h p = of(-2);

    private t_2() {
    }

    private static h of(int responseCode) {
        h result = new h();
        result.a = responseCode;
        return result;
    }
}
