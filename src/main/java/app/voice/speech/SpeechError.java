/*
 * The error kinds that a recognition failure is reduced to.
 */
package app.voice.speech;

public enum SpeechError {
    NO_MATCH,
    CLIENT_SIDE,
    GENERAL
}
