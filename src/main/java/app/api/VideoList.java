/*
 * Gson model wrapping a results array of Video entries; getResults returns null if the key is
 * missing.
 */
package app.api;

import app.media.model.Video;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class VideoList {
    @SerializedName("results")
    private List<Video> results;

    public final List<Video> getResults() {
        return this.results;
    }
}
