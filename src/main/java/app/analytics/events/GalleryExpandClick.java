/*
 * Property-less singleton event for expanding the gallery, sent as click_gallery_expand.
 */
package app.analytics.events;

public final class GalleryExpandClick extends AnalyticsEvent {
  public static final GalleryExpandClick INSTANCE = new GalleryExpandClick();
  public static final GalleryExpandClick instance = INSTANCE;

  public GalleryExpandClick() { super("click: gallery expand", null); }
}
