/*
 * Analytics event named "click: speech button" that has no properties, with INSTANCE as a shared
 * copy.
 */
package app.analytics.events;

public final class SpeechButtonClickEvent extends AnalyticsEvent {
    public static final SpeechButtonClickEvent INSTANCE = new SpeechButtonClickEvent();

    public SpeechButtonClickEvent() {
        super("click: speech button", null);
    }
}
