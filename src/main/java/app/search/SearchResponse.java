/*
 * Gson holder for a search reply; "results" carries the mixed media items.
 */
package app.search;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class SearchResponse {
    @SerializedName("results")
    private List<MediaItem> results;

    public final List<MediaItem> getResults() {
        return this.results;
    }
}
