/*
 * Handles a failed recognition by recording an analytics event with the text heard so far. It then
 * marks the controller as no longer listening, converts the error into a UI error type and
 * republishes the controller's state.
 */
package app.speech.ui;

import app.analytics.events.Analytics;
import app.analytics.events.SpeechSearchEvent;
import app.speech.ui.VoiceRecognizer.State.ErrorType;
import app.voice.speech.SpeechError;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SpeechErrorCallback extends Lambda<Unit> implements Function2<String, SpeechError, Unit> {
    public final SpeechRecognitionController owner;

    @Override
    public Unit invoke(String str, SpeechError speechError) {
        SpeechRecognitionController controller = owner;
        Analytics.INSTANCE.track(new SpeechSearchEvent(str, null, null, null, null, 30));
        controller.listening = false;
        // A client-side error leaves no error type set
        controller.errorType = speechError == SpeechError.NO_MATCH ? ErrorType.NO_MATCH : speechError == SpeechError.CLIENT_SIDE ? null : ErrorType.GENERAL;
        controller.publishState();
        return Unit.INSTANCE;
    }

    public SpeechErrorCallback(SpeechRecognitionController sessionHolder) {
        super(2);
        this.owner = sessionHolder;
    }
}
