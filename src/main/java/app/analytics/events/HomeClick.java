/*
 * Property-less singleton event for a home tap; instance and getInstance() both return INSTANCE.
 */
package app.analytics.events;

public final class HomeClick extends AnalyticsEvent {
  public static final HomeClick INSTANCE = new HomeClick();
  public static final HomeClick instance = INSTANCE;
  public static HomeClick getInstance() { return INSTANCE; }

  public HomeClick() { super("click: home", null); }
}
