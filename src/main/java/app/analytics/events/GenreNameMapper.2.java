package app.analytics.events;

import app.media.model.Genre;

import p.p.b.h;

/**
 * Maps a genre to its name for the joined "filter genres" property in SpeechSearchEvent.
 */
public final class GenreNameMapper extends p.p.b.i_2 implements p.p.a.l_2<Genre, CharSequence> {
    public static final GenreNameMapper INSTANCE = new GenreNameMapper();

    public GenreNameMapper() {
        super(1);
    }

    @Override
    public final CharSequence c(Genre genre) {
        h.e(genre, "it");
        return genre.getName();
    }
}
