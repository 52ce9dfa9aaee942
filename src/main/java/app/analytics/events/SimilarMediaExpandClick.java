/*
 * Property-less singleton event for expanding similar media; getInstance() returns INSTANCE, and
 * it is sent as click_similar_media_expand.
 */
package app.analytics.events;

public final class SimilarMediaExpandClick extends AnalyticsEvent {
  public static final SimilarMediaExpandClick INSTANCE = new SimilarMediaExpandClick();
  public static SimilarMediaExpandClick getInstance() { return INSTANCE; }

  public SimilarMediaExpandClick() { super("click: similar media expand", null); }
}
