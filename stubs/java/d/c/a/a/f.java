package d.c.a.a;

/** Stand-in for Google Play Billing's BillingClientStateListener (obfuscated name d.c.a.a.f). */
public interface f {
    /** onBillingSetupFinished. */
    void a(h billingResult);

    /** onBillingServiceDisconnected. */
    void b();
}
