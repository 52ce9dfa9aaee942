package d.c.a.a;

import kotlinx.coroutines.CompletableDeferred;

/** Stand-in for billing-ktx's AcknowledgePurchaseResponseListener lambda (obfuscated name d.c.a.a.e): completes the awaited result. */
public final class e {
    private final CompletableDeferred<h> result;

    public e(CompletableDeferred<h> result) {
        this.result = result;
    }

    /** onAcknowledgePurchaseResponse. */
    public void a(h billingResult) {
        result.complete(billingResult);
    }
}
