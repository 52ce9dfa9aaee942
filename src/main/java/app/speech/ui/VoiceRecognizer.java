/*
 * Defines a voice recognizer that can be started and stopped. Its state holds a media filter, a
 * chosen item, a finished flag and an optional error kind, and a listener is told when recognition
 * finishes.
 */
package app.speech.ui;

import app.media.model.MediaSelection;
import app.search.MediaItem;

public interface VoiceRecognizer {
    void setListener(Listener listener);

    void start();

    void stop();

    State getState();

    final class State {
        public MediaSelection filter;
        public MediaItem result;
        public boolean finished;
        public ErrorType error;

        public enum ErrorType {
            NO_MATCH,
            GENERAL;

            ErrorType() {
            }
        }
    }

    interface Listener {
        void onFinished();
    }
}
