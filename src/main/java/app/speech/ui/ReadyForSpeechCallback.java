/*
 * Marks the controller as listening once the recognizer reports it is ready for speech, then
 * republishes the controller's state.
 */
package app.speech.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ReadyForSpeechCallback extends Lambda<Unit> implements Function0<Unit> {
    public final SpeechRecognitionController owner;

    @Override
    public Unit invoke() {
        SpeechRecognitionController controller = owner;
        controller.listening = true;
        // The flag is set first, so the publish happens after the change.
        controller.publishState();
        return Unit.INSTANCE;
    }

    public ReadyForSpeechCallback(SpeechRecognitionController sessionHolder) {
        super(0);
        this.owner = sessionHolder;
    }
}
