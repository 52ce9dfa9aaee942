/*
 * Gson model of one page of movie results, with its page number and total page count.
 */
package app.api;

import app.media.model.MediaItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class MoviePage {
    @SerializedName("results")
    private List<MediaItem.Movie> results;
    @SerializedName("page")
    private final int page;
    @SerializedName("total_pages")
    private final int totalPages;

    /**
     * Gson uses this no-argument constructor, so page and totalPages stay 1 whenever the JSON
     * omits those keys.
     */
    public MoviePage() {
        page = 1;
        totalPages = 1;
    }

    public final int getPage() {
        return this.page;
    }

    public final List<MediaItem.Movie> getResults() {
        return this.results;
    }

    public final int getTotalPages() {
        return this.totalPages;
    }
}
