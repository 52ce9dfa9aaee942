package d.c.a.a;

/** Stand-in for Google Play Billing's BillingResult (obfuscated name d.c.a.a.h): the response code of a billing call. */
public final class h {
    /** 0 OK, 1 USER_CANCELED, 3 BILLING_UNAVAILABLE, 5 DEVELOPER_ERROR, 6 ERROR, 7 ITEM_ALREADY_OWNED, -1 SERVICE_DISCONNECTED, -2 FEATURE_NOT_SUPPORTED, -3 SERVICE_TIMEOUT. */
    public int a;
}
