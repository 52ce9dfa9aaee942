/*
 * Receives recognized query text and launches a coroutine in the controller's scope, which runs a
 * SpeechResultHandler built from the controller and that text.
 */
package app.speech.ui;

import app.mediadetails.CoroutineUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class QueryCallback extends Lambda<Unit> implements Function1<String, Unit> {
    public final SpeechRecognitionController owner;

    @Override
    public Unit invoke(String str) {
        SpeechRecognitionController controller = owner;
        // The method returns at once, and the handler runs later inside the launched coroutine.
        CoroutineUtils.launch(controller.scope, null, null, new SpeechResultHandler(controller, str, null), 3, null);
        return Unit.INSTANCE;
    }

    public QueryCallback(SpeechRecognitionController sessionHolder) {
        super(1);
        this.owner = sessionHolder;
    }
}
