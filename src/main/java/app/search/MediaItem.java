/*
 * Common type of search results, exposing the media_type text SearchPresenter groups by.
 */
package app.search;

public interface MediaItem {
    @com.google.gson.annotations.SerializedName("media_type")
    String getMediaType();
}
