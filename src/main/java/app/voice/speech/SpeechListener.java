/*
 * Wraps the platform SpeechRecognizer. It builds one recognizer and a free-form recognition
 * intent, receives the recognizer's callbacks, and relays them to optional Kotlin function fields.
 * Partial results are kept in lastPartialQuery, which onError hands on as the best text heard,
 * while onResults hands on the first final match. stop destroys the recognizer and sets destroyed,
 * and start rebuilds the recognizer when that flag is set, so start may follow stop. Each callback
 * field is null-checked on every event, so any of them can be left unset.
 */
package app.voice.speech;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.speech.RecognitionListener;
import android.speech.SpeechRecognizer;
import android.util.Log;

import app.util.AppUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;
import java.util.Locale;

public final class SpeechListener implements RecognitionListener, SpeechControl {
    public static final String TAG = SpeechListener.class.getSimpleName();
    public Function1<? super String, Unit> onResult;
    public Function1<? super Float, Unit> onRms;
    /**
     * Receives lastPartialQuery and the converted error kind.
     */
    public Function2<? super String, ? super SpeechError, Unit> onError;
    public Function0<Unit> onReadyForSpeech;
    /**
     * Set by stop and cleared by start after it builds a new recognizer.
     */
    public boolean destroyed;
    public SpeechRecognizer recognizer;
    /**
     * Never null after construction: it starts empty, is reset on each start, and missing partial
     * text is stored as empty.
     */
    public String lastPartialQuery;
    public Intent intent;

    public SpeechListener() {
        Context globalContext = AppUtils.getAppContext();
        SpeechRecognizer createSpeechRecognizer = SpeechRecognizer.createSpeechRecognizer(globalContext);
        this.recognizer = createSpeechRecognizer;
        this.lastPartialQuery = "";
        // The listener is attached here once, and start attaches it again to each new recognizer
        // it creates.
        createSpeechRecognizer.setRecognitionListener(this);
        Intent intent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        intent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        intent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
        intent.putExtra("android.speech.extra.LANGUAGE", Locale.getDefault().toLanguageTag());
        // 10000 ms asks for ten seconds of silence before input is treated as complete.
        intent.putExtra("android.speech.extras.SPEECH_INPUT_COMPLETE_SILENCE_LENGTH_MILLIS", 10000);
        intent.putExtra("android.speech.extra.MAX_RESULTS", 1);
        // Partial results keep lastPartialQuery current, so an error can still report what was
        // heard.
        intent.putExtra("android.speech.extra.PARTIAL_RESULTS", true);
        this.intent = intent;
    }

    @Override
    public void onEvent(int eventType, Bundle bundle) {
        Log.d(TAG, "event : " + eventType);
    }


    @Override
    public void onResults(Bundle bundle) {
        ArrayList<String> matches = null;
        String speechText = null;
        // matches is used only for logging, and the text passed on is the first entry of the same
        // list.
        matches = bundle != null ? bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        if (bundle != null) {
            ArrayList<String> resultList = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (resultList != null && !resultList.isEmpty()) {
                speechText = resultList.get(0);
            }
        }
        Log.d(TAG, "matches : " + matches);
        Log.d(TAG, "speechText : " + speechText);
        Log.d("TAG", "speechText : " + speechText);
        Function1<? super String, Unit> function1 = onResult;
        if (function1 != null) {
            // A missing or empty match is sent as an empty string, so onResult never receives
            // null.
            function1.invoke(!(speechText == null || speechText.isEmpty()) ? speechText : "");
        }
    }

    @Override
    public void onError(int errorCode) {
        // Only ERROR_CLIENT and ERROR_NO_MATCH set a kind here, and every other code, including
        // unlisted ones, ends as GENERAL.
        SpeechError type = null;
        String message = "Didn't understand, please try again.";
        // Network, audio and no-match errors also destroy the recognizer through stop, so the next
        // start builds a new one, while the other codes keep the current recognizer.
        switch (errorCode) {
            case SpeechRecognizer.ERROR_NETWORK_TIMEOUT:
                message = "Network timeout";
                break;
            case SpeechRecognizer.ERROR_NETWORK:
                stop();
                message = "Network error";
                break;
            case SpeechRecognizer.ERROR_AUDIO:
                stop();
                message = "Audio recording error";
                break;
            case SpeechRecognizer.ERROR_SERVER:
                message = "error from server";
                break;
            case SpeechRecognizer.ERROR_CLIENT:
                type = SpeechError.CLIENT_SIDE;
                message = "Client side error";
                break;
            case SpeechRecognizer.ERROR_SPEECH_TIMEOUT:
                message = "No speech input";
                break;
            case SpeechRecognizer.ERROR_NO_MATCH:
                type = SpeechError.NO_MATCH;
                stop();
                message = "No match";
                break;
            case SpeechRecognizer.ERROR_RECOGNIZER_BUSY:
                message = "RecognitionService busy";
                break;
            case SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS:
                message = "Insufficient permissions";
                break;
        }
        Log.d(TAG, "error : " + message + ", lastPartialQuery : " + lastPartialQuery);
        Function2<? super String, ? super SpeechError, Unit> function2 = onError;
        if (function2 == null) {
            return;
        }
        // For example, ERROR_SPEECH_TIMEOUT leaves type null, so GENERAL is sent along with
        // whatever partial text was last stored.
        function2.invoke(lastPartialQuery, type == null ? SpeechError.GENERAL : type);
    }

    @Override
    public void onRmsChanged(float rmsdB) {
        Function1<? super Float, Unit> function1 = onRms;
        if (function1 == null) {
            return;
        }
        function1.invoke(Float.valueOf(rmsdB));
    }



    @Override
    public void onReadyForSpeech(Bundle bundle) {
        Log.d(TAG, "onReadyForSpeech");
        Function0<Unit> function0 = onReadyForSpeech;
        if (function0 == null) {
            return;
        }
        function0.invoke();
    }

    @Override
    public void onBeginningOfSpeech() {
        Log.d(TAG, "onBeginningOfSpeech");
    }

    @Override
    public void onBufferReceived(byte[] buffer) {
        Log.d(TAG, "onBufferReceived");
    }

    @Override
    public void onEndOfSpeech() {
        Log.d(TAG, "onEndOfSpeech");
    }


    @Override
    public void onPartialResults(Bundle bundle) {
        ArrayList<String> matches = null;
        String speechText = null;
        matches = bundle != null ? bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION) : null;
        if (bundle != null) {
            ArrayList<String> deprecatedMatches = bundle.getStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION);
            if (deprecatedMatches != null && !deprecatedMatches.isEmpty()) {
                speechText = deprecatedMatches.get(0);
            }
        }
        Log.d(TAG, "[partialResults] matches : " + matches);
        Log.d(TAG, "[partialResults] speechText : " + speechText);
        // A missing or empty partial list overwrites older partial text with an empty string
        // instead of keeping it.
        if (speechText == null) {
            speechText = "";
        }
        lastPartialQuery = speechText;
    }

    @Override
    public void start() {
        // A destroyed recognizer is replaced before listening again
        if (destroyed) {
            SpeechRecognizer recognizer = SpeechRecognizer.createSpeechRecognizer(AppUtils.getAppContext());
            // Without reattaching this listener, callbacks from the new recognizer would not reach
            // this object.
            recognizer.setRecognitionListener(this);
            this.recognizer = recognizer;
            destroyed = false;
        }
        // Each session starts with no text heard.
        lastPartialQuery = "";
        // The intent built in the constructor is reused for every session.
        recognizer.startListening(intent);
    }

    @Override
    public void stop() {
        // An IllegalArgumentException from destroy is swallowed, and because destroyed is set in
        // finally, the flag is set even when destroy throws.
        try {
            recognizer.destroy();
        } catch (IllegalArgumentException e2) {
        } finally {
            destroyed = true;
        }
    }
}
