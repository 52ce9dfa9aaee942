/*
 * A zero-argument Kotlin function object that, when invoked, passes its PromptOwner's host to
 * PremiumBilling.dismiss and returns Unit.
 */
package app.ui;

import app.billing.PremiumBilling;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ClosePromptAction extends Lambda<Unit> implements Function0<Unit> {
    public final PromptOwner owner;


    public ClosePromptAction(PromptOwner owner) {
        // The argument 0 gives the Kotlin Lambda base its arity.
        super(0);
        this.owner = owner;
    }

    @Override
    public Unit invoke() {
        PremiumBilling.dismiss(owner.host);
        return Unit.INSTANCE;
    }
}
