/*
 * Gson model holding a response's cast array as app.search.MediaItem entries, null if absent.
 */
package app.api;

import app.search.MediaItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class CombinedCredits {
    @SerializedName("cast")
    private List<MediaItem> cast;

    public final List<MediaItem> getCast() {
        return this.cast;
    }
}
