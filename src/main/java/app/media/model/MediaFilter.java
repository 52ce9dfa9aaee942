/*
 * Carries a media type, chosen genres and a language together as one Serializable filter, with the
 * type stored by MediaSelection.
 */
package app.media.model;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MediaFilter extends MediaSelection implements Serializable {

    public MediaFilter(MediaType mediaType, List<? extends Genre> genres, Language language) {
        super(mediaType);
        // Repeats the check that super already made on mediaType. These checks apply at
        // construction only, since the fields are public and can be reassigned.
        Intrinsics.checkNotNullParameter(mediaType, "mediaType");
        Intrinsics.checkNotNullParameter(genres, "genres");
        Intrinsics.checkNotNullParameter(language, "language");
        this.genres = genres;
        this.language = language;
    }

    /**
     * Selected list of {@link Genre}.
     */
    public List<? extends Genre> genres;
    /**
     * Selected language.
     */
    public Language language;
}
