package d.c.a.a;

/** Stand-in for Google Play Billing's BillingClient (obfuscated name d.c.a.a.c); the work is in {@link d_2}. */
public abstract class c {
}
