package app.search;

/**
 * Common type for search results. Its media_type decides the concrete class.
 */
public interface MediaItem {
    @d.e.e.b0.b("media_type")
    String getMediaType();
}
