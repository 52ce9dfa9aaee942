/*
 * Acknowledges a newly bought purchase and records whether the user is now premium. handlePurchase
 * reads state, acknowledgement flag and token from the purchase's JSON object c, and stops early
 * for pending or already acknowledged purchases. Otherwise it moves to the IO dispatcher, fills a
 * CompletableDeferred either directly or through the billing client, and waits for that result.
 * Back on the caller's context it clears loading, sets isPremium from the result code, calls
 * updatePremiumState and, when premium, marks WatchlistStorage and runs premiumCallback.
 * HandlePurchaseCoroutine is a suspend block that runs this for one purchase.
 */
package app.billing

import android.text.TextUtils
import app.analytics.events.Analytics
import app.analytics.events.PurchaseFinished
import app.analytics.events.PurchaseResult
import app.cache.WatchlistStorage
import app.billing.PremiumBilling.billingClient
import app.billing.PremiumBilling.isPremium
import app.billing.PremiumBilling.loading
import app.billing.PremiumBilling.premiumCallback
import com.android.billingclient.api.Purchase
import d.c.a.a.a
import d.c.a.a.b0
import d.c.a.a.c0
import d.c.a.a.d_2
import d.c.a.a.e
import d.c.a.a.h
import d.c.a.a.t_2
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

suspend fun PremiumBilling.handlePurchase(purchase: Purchase) {
    // A raw state of 4 is a pending purchase (2), anything else counts as purchased (1).
    val purchaseState = purchase.run {
        if (c.optInt("purchaseState", 1) != 4) 1 else 2
    }
    // Pending purchases end here with no analytics event and no change to loading or isPremium.
    if (purchaseState != 1) return

    Analytics.tracker.track(PurchaseFinished(PurchaseResult.SUCCESS))
    // A missing "acknowledged" key defaults to true, so such a purchase returns before any billing
    // call, leaving loading and isPremium as they were.
    if (purchase.run { c.optBoolean("acknowledged", true) }) return
    val ack = a.a_2(null)
    // The token comes from "token", falling back to "purchaseToken" when that key is absent.
    ack.a = purchase.run { c.optString("token", c.optString("purchaseToken")) }
    // Acknowledge the purchase and wait for the billing client's result.
    val billingResult = withContext(Dispatchers.IO) {
        val token = ack.a ?: throw IllegalArgumentException("Purchase token must be set")
        val params = a()
        params.a = token
        val bc = billingClient as d_2
        // The first three branches complete this deferred directly; the last relies on the
        // listener built from it, or on bc.b() when bc.d returns null, since await below suspends
        // until something completes it.
        val deferredResult = CompletableDeferred<h>()
        val listener = e(deferredResult)
        when {
            !bc.a() -> deferredResult.complete(t_2.l)
            TextUtils.isEmpty(params.a) -> {
                val logTag = "BillingClient"
                val message = "Please provide a valid purchase token."
                d.e.b.c.e.e.a.b(logTag, message)
                deferredResult.complete(t_2.i)
            }
            !bc.m -> deferredResult.complete(t_2.b)
            else -> {
                val future = b0(bc, params, listener)
                val onTimeout = c0(listener)
                val completableFuture = bc.d(future, 30000L, onTimeout)
                if (completableFuture == null) {
                    deferredResult.complete(bc.b())
                }
            }
        }
        deferredResult.await()
    }

    loading = false
    // Only a result code of 0 grants premium; any other code sets isPremium to false even if it
    // was true before.
    isPremium = billingResult.a == 0
    updatePremiumState()
    if (isPremium) {
        WatchlistStorage.markPremium()
        premiumCallback?.invoke()
    }
}

/** The coroutine block PurchaseListener launches for a bought premium product: runs [handlePurchase]. */
class HandlePurchaseCoroutine(private val purchase: Purchase,
                              @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope is ignored; the purchase given at construction goes to handlePurchase on
     * PremiumBilling.instance.
     */
    override suspend fun invoke(scope: CoroutineScope) = PremiumBilling.instance.handlePurchase(purchase)
}
