/*
 * Property-less singleton event for expanding a filmography list; instance and INSTANCE refer to
 * the same object.
 */
package app.analytics.events;

public final class FilmographyExpandClick extends AnalyticsEvent {
  public static final FilmographyExpandClick INSTANCE = new FilmographyExpandClick();
  public static final FilmographyExpandClick instance = INSTANCE;

  public FilmographyExpandClick() { super("click: filmography expand", null); }
}
