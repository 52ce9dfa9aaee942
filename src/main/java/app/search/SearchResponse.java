package app.search;

import java.util.List;

public final class SearchResponse {
    /**
     * Has no initializer, so it stays null unless it is filled from JSON.
     */
    @d.e.e.b0.b("results")
    private List<MediaItem> results;

    public final List<MediaItem> getResults() {
        return this.results;
    }
}
