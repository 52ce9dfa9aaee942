/*
 * A minimal start and stop contract for a speech session.
 */
package app.voice.speech;

public interface SpeechControl {
    void stop();

    void start();
}
