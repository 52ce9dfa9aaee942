package app.media.model;

import java.io.Serializable;

import p.p.b.h;

/**
 * Base of MediaFilter. mediaType stays public and mutable after construction.
 */
public class MediaSelection implements Serializable {

    public MediaSelection(MediaType mediaType) {
        h.e(mediaType, "mediaType");
        this.mediaType = mediaType;
    }

    /**
     * {@link MediaType} of the media selection. Either a movie or a TV show.
     */
    public MediaType mediaType;
}
