package app.analytics.events;

public final class CrewExpandClick extends AnalyticsEvent {
  public static final CrewExpandClick INSTANCE = new CrewExpandClick();

  /**
   * No properties, so only the premium flag may be sent.
   */
  public CrewExpandClick() { super("click: crew expand", null); }
}
