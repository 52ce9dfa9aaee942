package app.media.model;

import com.google.gson.annotations.SerializedName;

/**
 * A video of a movie or TV show, e.g. a trailer. Gson fills the fields by reflection; each stays
 * null when its key is absent.
 */
public final class Video {
    @SerializedName("key")
    private String key;
    @SerializedName("site")
    private String site;
    @SerializedName("type")
    private String type;

    /**
     * The video's key on its site, e.g. the YouTube video id.
     */
    public final String getKey() {
        return this.key;
    }

    /**
     * The site hosting the video, e.g. "YouTube".
     */
    public final String getSite() {
        return this.site;
    }

    /**
     * The kind of video, e.g. "Trailer" or "Teaser".
     */
    public final String getType() {
        return this.type;
    }
}
