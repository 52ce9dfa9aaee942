/*
 * Property-less singleton event for expanding the crew list; instance is an alias of INSTANCE.
 */
package app.analytics.events;

public final class CrewExpandClick extends AnalyticsEvent {
  public static final CrewExpandClick INSTANCE = new CrewExpandClick();
  public static final CrewExpandClick instance = INSTANCE;

  public CrewExpandClick() { super("click: crew expand", null); }
}
