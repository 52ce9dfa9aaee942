package d.c.a.a;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

/** Stand-in for Google Play Billing's SkuDetailsResponseListener (obfuscated name d.c.a.a.j). */
public interface j {
    /** onSkuDetailsResponse. */
    void a(h billingResult, List<SkuDetails> skuDetailsList);
}
