/*
 * Property-less singleton event for a burger menu tap, sent as click_burger_menu.
 */
package app.analytics.events;

public final class BurgerMenuClick extends AnalyticsEvent {
  public static final BurgerMenuClick INSTANCE = new BurgerMenuClick();

  public BurgerMenuClick() { super("click: burger menu", null); }
}
