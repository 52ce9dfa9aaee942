/*
 * Holds fixed word lists used by speech search: words that point to movies, words that point to
 * TV, and the keywords of eighteen genres flattened into one list. All three lists are built once,
 * when the class is first loaded.
 */
package app.speech.ui;

import app.media.model.Genre;
import app.media.model.Genres;
import app.mediadetails.CoroutineUtils;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class SearchTerms {
    public static final List<String> MOVIE_KEYWORDS;
    public static final List<String> TV_KEYWORDS;
    public static final List<String> CATEGORIES;

    static {
        MOVIE_KEYWORDS = CollectionsKt.listOf(new String[]{"movie", "movies", "film", "films"});
        // Entries can span several words, such as "tv show".
        TV_KEYWORDS = CollectionsKt.listOf(new String[]{"tv", "tv show", "tv series", "shows"});
        // The order of genres added here sets the order of their keywords in CATEGORIES.
        ArrayList<Genre> genres = new ArrayList<>();
        genres.add(Genres.ActionGenre.INSTANCE);
        genres.add(Genres.AdventureGenre.INSTANCE);
        genres.add(Genres.AnimationGenre.INSTANCE);
        genres.add(Genres.ComedyGenre.INSTANCE);
        genres.add(Genres.CrimeGenre.INSTANCE);
        genres.add(Genres.DocumentaryGenre.INSTANCE);
        genres.add(Genres.DramaGenre.INSTANCE);
        genres.add(Genres.FamilyGenre.INSTANCE);
        genres.add(Genres.FantasyGenre.INSTANCE);
        genres.add(Genres.HistoryGenre.INSTANCE);
        genres.add(Genres.HorrorGenre.INSTANCE);
        genres.add(Genres.MusicGenre.INSTANCE);
        genres.add(Genres.MysteryGenre.INSTANCE);
        genres.add(Genres.RomanceGenre.INSTANCE);
        genres.add(Genres.SciFiGenre.INSTANCE);
        genres.add(Genres.ThrillerGenre.INSTANCE);
        genres.add(Genres.WarGenre.INSTANCE);
        genres.add(Genres.WesternGenre.INSTANCE);
        ArrayList arrayList = new ArrayList();
        // Gather the keywords of every genre into one list
        for (Genre genre : genres) {
            CollectionsKt.addAll(arrayList, CoroutineUtils.genreKeywords(genre));
        }
        // Nothing removes repeats, so a keyword shared by two genres appears twice in CATEGORIES.
        CATEGORIES = arrayList;
    }
}
