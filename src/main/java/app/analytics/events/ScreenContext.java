/*
 * Screens an event can come from; label is the text that MediaClick and PersonClick send as their
 * context property.
 */
package app.analytics.events;

import org.jetbrains.annotations.NotNull;

public enum ScreenContext {MAIN("main page"), SEARCH_PAGE("search page"), CREW_PAGE("crew page"), FILMOGRAPHY_PAGE("filmography page"), SIMILAR_MOVIES_PAGE("similar media page"), MEDIA_DETAILS("media details");
@NotNull public final String label;
ScreenContext(String s) { this.label = s; }
}
