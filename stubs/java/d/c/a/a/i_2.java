package d.c.a.a;

import com.android.billingclient.api.Purchase;

import java.util.List;

/** Stand-in for Google Play Billing's PurchasesUpdatedListener (obfuscated name d.c.a.a.i_2). */
public interface i_2 {
    /** onPurchasesUpdated. */
    void a(h billingResult, List<Purchase> purchases);
}
