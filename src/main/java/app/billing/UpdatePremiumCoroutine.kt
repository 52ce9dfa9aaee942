/*
 * Checks the user's existing in-app purchases and sets the premium state from them. On the IO
 * dispatcher it starts a query through client.d and waits up to 5000 ms for a Purchase.a. A
 * timeout or cancellation becomes a t_2.m result, and any other exception a t_2.j result. It then
 * looks for the first purchase with product id "premium_1". If none is found, or the user is not
 * premium, it fetches SKU details. Otherwise it clears loading, marks WatchlistStorage, runs
 * premiumCallback and refreshes the premium state.
 */
package app.billing

import android.text.TextUtils
import com.android.billingclient.api.Purchase
import d.c.a.a.d_2
import d.c.a.a.m_2
import d.c.a.a.t_2
import app.cache.WatchlistStorage
import app.billing.PremiumBilling.billingClient
import app.billing.PremiumBilling.isPremium
import app.billing.PremiumBilling.loading
import app.billing.PremiumBilling.premiumCallback
import app.billing.PremiumBilling.querySkuDetails
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import java.util.concurrent.TimeoutException
import kotlin.coroutines.Continuation

suspend fun PremiumBilling.updatePremiumPurchaseStatus() {
    // A raw state of 4 is a pending purchase (2), anything else counts as purchased (1).
    fun Purchase.isPurchased() = run { if (c.optInt("purchaseState", 1) != 4) 1 else 2 } == 1
    fun Purchase.isPremium() = run { c.optString("productId") } == "premium_1"

    val result = withContext(Dispatchers.IO) {
        val client = billingClient as d_2
        val result: Purchase.a
            if (!client.a()) {
                result = Purchase.a(t_2.l, null)

            } else if (TextUtils.isEmpty("inapp")) {
                val logTag = "BillingClient"
                val message = "Please provide a valid SKU type."
                d.e.b.c.e.e.a.b(logTag, message)
                result = Purchase.a(t_2.f, null)

            } else {

                val timeout = 5000L
                // The same 5000 ms value goes to client.d and bounds the get below.
                val future = client.d(m_2(client, "inapp"), timeout.toLong(), null)

                result = try {
                    // If client.d returns null, the cast to the non-null Purchase.a throws, and
                    // the generic catch turns that into a t_2.j result.
                    future?.get(timeout, TimeUnit.MILLISECONDS) as Purchase.a
                } catch (e: TimeoutException) {
                    Purchase.a(t_2.m, null)
                } catch (e: CancellationException) {
                    Purchase.a(t_2.m, null)
                } catch (e: Exception) {
                    Purchase.a(t_2.j, null)
                }
            }

        result
    }

    // Ensure that we don't treat pending purchases as purchases.
    val purchaseList = result.a
    val purchase = purchaseList?.firstOrNull { it.isPremium() }

    // Without a premium_1 purchase, isPremium, loading and updatePremiumState stay untouched; only
    // SKU details are fetched.
    if (purchase != null) {
        val isPurchased = purchase.isPurchased()
        // Both a zero result code and a purchased (not pending) state are required.
        isPremium = result.b.a == 0 && isPurchased
    } else {
        querySkuDetails()
        return
    }

    updatePremiumState()
    if (!isPremium) {
        querySkuDetails()
    } else {
        loading = false
        WatchlistStorage.markPremium()
        premiumCallback?.invoke()
        // Premium state is refreshed again after premiumCallback, so updatePremiumState runs both
        // before and after it.
        updatePremiumState()
    }
}

/** The coroutine block PremiumBilling launches once billing is set up: runs [updatePremiumPurchaseStatus]. */
class UpdatePremiumCoroutine(@Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; this just runs updatePremiumPurchaseStatus on PremiumBilling.instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = PremiumBilling.instance.updatePremiumPurchaseStatus()
}
