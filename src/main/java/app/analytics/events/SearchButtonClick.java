/*
 * Property-less singleton event for a search button tap, sent as click_search_button.
 */
package app.analytics.events;

public final class SearchButtonClick extends AnalyticsEvent {
  public static final SearchButtonClick INSTANCE = new SearchButtonClick();

  public SearchButtonClick() { super("click: search button", null); }
}
