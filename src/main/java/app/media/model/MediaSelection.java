package app.media.model;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

/**
 * Base of MediaFilter. mediaType stays public and mutable after construction.
 */
public class MediaSelection implements Serializable {

    public MediaSelection(MediaType mediaType) {
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        this.mediaType = mediaType;
    }

    /**
     * {@link MediaType} of the media selection. Either a movie or a TV show.
     */
    public MediaType mediaType;
}
