package app.analytics.events;

public final class HomeClick extends AnalyticsEvent {
  public static final HomeClick INSTANCE = new HomeClick();

  /**
   * No properties, so only the premium flag may accompany it.
   */
  public HomeClick() { super("click: home", null); }
}
