package app.analytics.events;

import app.media.model.Genre;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

/**
 * Maps a genre to its name for DiscoverSearch; one shared instance.
 * Maps a genre to its name for the joined "filter genres" property in SpeechSearchEvent.
 */
public final class GenreNameMapper extends Lambda<CharSequence> implements Function1<Genre, CharSequence> {
  public static final GenreNameMapper INSTANCE = new GenreNameMapper();

  @Override
  public @NotNull CharSequence invoke(@NotNull Genre it) { return it.getName(); }
public GenreNameMapper() { super(1); }

    public final CharSequence c(Genre genre) {
        Intrinsics.checkNotNullParameter(genre, "it");
        return genre.getName();
    }
}
