/*
 * Forwards each sound-level value from the recognizer to the controller's volumeCallback.
 */
package app.speech.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RmsCallback extends Lambda<Unit> implements Function1<Float, Unit> {
    public final SpeechRecognitionController owner;

    @Override
    public Unit invoke(Float value) {
        float floatValue = value.floatValue();
        // volumeCallback is read on every call, so a callback set or cleared later takes effect on
        // the next level; while it is null, levels are dropped.
        Function1<? super Float, Unit> function1 = owner.volumeCallback;
        if (function1 != null) {
            function1.invoke(Float.valueOf(floatValue));
        }
        return Unit.INSTANCE;
    }

    public RmsCallback(SpeechRecognitionController sessionHolder) {
        super(1);
        this.owner = sessionHolder;
    }
}
