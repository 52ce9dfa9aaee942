/*
 * A shared, stateless one-argument function object for an Intent that leaves the Intent unchanged.
 * It only rejects a null receiver and returns Unit.
 */
package app.ui;

import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class EmptyIntentConfigurer extends Lambda<Unit> implements Function1<Intent, Unit> {
    /**
     * Holds no state, so this one instance can be reused wherever an empty configurer is needed.
     */
    public static final EmptyIntentConfigurer INSTANCE = new EmptyIntentConfigurer();


    public EmptyIntentConfigurer() {
        super(1);
    }

    @Override
    public Unit invoke(Intent receiver) {
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        return Unit.INSTANCE;
    }
}
