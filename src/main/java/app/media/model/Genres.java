/*
 * Defines a fixed catalogue of eighteen genres. Each genre is a nested Genre subclass with one
 * shared instance, built when that nested class is initialized. Each subclass passes a numeric id,
 * a display name and either a list of alternative names or, through the mask constructor, an empty
 * list. Static id and name copies, and outer fields with the class names, expose the instances to
 * Kotlin callers. findById maps a numeric id back to its instance by comparing entries in
 * declaration order until one matches, and it returns null for unknown ids.
 */
package app.media.model;

import app.mediadetails.CoroutineUtils;
import kotlin.collections.CollectionsKt;

/**
 * Holds only static members and nested classes and is abstract, so it is never instantiated
 * itself. Adding a genre means adding a nested class, an outer field and a branch in findById, or
 * the lookup will never return the new genre.
 */
public abstract class Genres {
    public static final class ActionGenre extends Genre {
        /**
         * INSTANCE must stay declared above id and name. Static fields initialize in textual
         * order, so moving it below them would leave INSTANCE null when getId() runs and fail
         * class initialization. The same order holds in every nested genre below.
         */
        public static final ActionGenre INSTANCE = new ActionGenre();
        /** Kotlin reads Genres.ActionGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        /**
         * Read from the instance rather than repeated as a literal, so these copies cannot drift
         * from the constructor arguments; here they become 28 and "Action".
         */
        public static final String name = INSTANCE.getName();

        public ActionGenre() {
            // The null alternatives are never stored: (4 & 4) != 0, so Genre substitutes an empty
            // list before its non-null check on alternativeNames runs.
            super(28, "Action", null, 4);
        }
    }

    public static final class AdventureGenre extends Genre {
        public static final AdventureGenre INSTANCE = new AdventureGenre();
        /** Kotlin reads Genres.AdventureGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public AdventureGenre() {
            // Same empty-alternatives path as ActionGenre; passing null through the three-argument
            // constructor instead would fail Genre's non-null check.
            super(12, "Adventure", null, 4);
        }
    }

    public static final class AnimationGenre extends Genre {
        public static final AnimationGenre INSTANCE = new AnimationGenre();
        /** Kotlin reads Genres.AnimationGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public AnimationGenre() {
            // Id 16 with no alternative names, built through the mask constructor.
            super(16, "Animation", null, 4);
        }
    }

    public static final class ComedyGenre extends Genre {
        public static final ComedyGenre INSTANCE = new ComedyGenre();
        /** Kotlin reads Genres.ComedyGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public ComedyGenre() {
            // Kotlin's listOf over the array yields the two alternatives "funny" and "comedies" in
            // this order.
            super(35, "Comedy", CollectionsKt.listOf(new String[]{"funny", "comedies"}));
        }
    }

    public static final class CrimeGenre extends Genre {
        public static final CrimeGenre INSTANCE = new CrimeGenre();
        /** Kotlin reads Genres.CrimeGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public CrimeGenre() {
            // A single alternative name goes through CoroutineUtils.listOf; its result must be
            // non-null, or Genre's constructor throws.
            super(80, "Crime", CoroutineUtils.listOf("criminal"));
        }
    }

    public static final class DocumentaryGenre extends Genre {
        public static final DocumentaryGenre INSTANCE = new DocumentaryGenre();
        /** Kotlin reads Genres.DocumentaryGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public DocumentaryGenre() {
            super(99, "Documentary", CoroutineUtils.listOf("documentaries"));
        }
    }

    public static final class DramaGenre extends Genre {
        public static final DramaGenre INSTANCE = new DramaGenre();
        /** Kotlin reads Genres.DramaGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public DramaGenre() {
            super(18, "Drama", CollectionsKt.listOf(new String[]{"dramatic", "dramas"}));
        }
    }

    public static final class FamilyGenre extends Genre {
        public static final FamilyGenre INSTANCE = new FamilyGenre();
        /** Kotlin reads Genres.FamilyGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public FamilyGenre() {
            // Ids are not contiguous, for example 10751 here against 28 for ActionGenre, so lookup
            // compares values instead of indexing an array by id.
            super(10751, "Family", null, 4);
        }
    }

    public static final class FantasyGenre extends Genre {
        public static final FantasyGenre INSTANCE = new FantasyGenre();
        /** Kotlin reads Genres.FantasyGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public FantasyGenre() {
            super(14, "Fantasy", CoroutineUtils.listOf("fantastic"));
        }
    }

    public static final class HistoryGenre extends Genre {
        public static final HistoryGenre INSTANCE = new HistoryGenre();
        /** Kotlin reads Genres.HistoryGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public HistoryGenre() {
            super(36, "History", CoroutineUtils.listOf("historic"));
        }
    }

    public static final class HorrorGenre extends Genre {
        public static final HorrorGenre INSTANCE = new HorrorGenre();
        /** Kotlin reads Genres.HorrorGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public HorrorGenre() {
            // The lower-case genre name itself appears among the alternatives here, alongside
            // "scary".
            super(27, "Horror", CollectionsKt.listOf(new String[]{"horror", "scary"}));
        }
    }

    public static final class MusicGenre extends Genre {
        public static final MusicGenre INSTANCE = new MusicGenre();
        /** Kotlin reads Genres.MusicGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public MusicGenre() {
            super(10402, "Music", CoroutineUtils.listOf("musical"));
        }
    }

    public static final class MysteryGenre extends Genre {
        public static final MysteryGenre INSTANCE = new MysteryGenre();
        /** Kotlin reads Genres.MysteryGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public MysteryGenre() {
            super(9648, "Mystery", CollectionsKt.listOf(new String[]{"mystic", "mysterious", "mysteries"}));
        }
    }

    public static final class RomanceGenre extends Genre {
        public static final RomanceGenre INSTANCE = new RomanceGenre();
        /** Kotlin reads Genres.RomanceGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public RomanceGenre() {
            super(10749, "Romance", CollectionsKt.listOf(new String[]{"romantic", "love"}));
        }
    }

    public static final class SciFiGenre extends Genre {
        public static final SciFiGenre INSTANCE = new SciFiGenre();
        /** Kotlin reads Genres.SciFiGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public SciFiGenre() {
            // The display name carries a hyphen, "Sci-Fi", unlike the class name, so matching by
            // name needs this exact string.
            super(878, "Sci-Fi", CoroutineUtils.listOf("scientific"));
        }
    }

    public static final class ThrillerGenre extends Genre {
        public static final ThrillerGenre INSTANCE = new ThrillerGenre();
        /** Kotlin reads Genres.ThrillerGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public ThrillerGenre() {
            super(53, "Thriller", CollectionsKt.listOf(new String[]{"thrilling", "suspense", "thrillers"}));
        }
    }

    public static final class WarGenre extends Genre {
        public static final WarGenre INSTANCE = new WarGenre();
        /** Kotlin reads Genres.WarGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public WarGenre() {
            super(10752, "War", CollectionsKt.listOf(new String[]{"battle", "battles"}));
        }
    }

    public static final class WesternGenre extends Genre {
        public static final WesternGenre INSTANCE = new WesternGenre();
        /** Kotlin reads Genres.WesternGenre.id and .name. */
        public static final int id = INSTANCE.getId();
        public static final String name = INSTANCE.getName();

        public WesternGenre() {
            // WesternGenre is the last entry findById checks, so finding id 37 takes all eighteen
            // comparisons.
            super(37, "Western", CoroutineUtils.listOf("west"));
        }
    }

    /*
     * The singletons under their class names, so Kotlin can use Genres.ActionGenre as a value. Java
     * reads Genres.ActionGenre.INSTANCE as before (a static member of the field's class).
     */
    public static final ActionGenre ActionGenre = Genres.ActionGenre.INSTANCE;
    /**
     * Like the ActionGenre field above, each of these reads a nested INSTANCE. Initializing Genres
     * therefore initializes each nested genre class in this listed order.
     */
    public static final AdventureGenre AdventureGenre = Genres.AdventureGenre.INSTANCE;
    public static final AnimationGenre AnimationGenre = Genres.AnimationGenre.INSTANCE;
    public static final ComedyGenre ComedyGenre = Genres.ComedyGenre.INSTANCE;
    public static final CrimeGenre CrimeGenre = Genres.CrimeGenre.INSTANCE;
    public static final DocumentaryGenre DocumentaryGenre = Genres.DocumentaryGenre.INSTANCE;
    public static final DramaGenre DramaGenre = Genres.DramaGenre.INSTANCE;
    public static final FamilyGenre FamilyGenre = Genres.FamilyGenre.INSTANCE;
    public static final FantasyGenre FantasyGenre = Genres.FantasyGenre.INSTANCE;
    public static final HistoryGenre HistoryGenre = Genres.HistoryGenre.INSTANCE;
    public static final HorrorGenre HorrorGenre = Genres.HorrorGenre.INSTANCE;
    public static final MusicGenre MusicGenre = Genres.MusicGenre.INSTANCE;
    public static final MysteryGenre MysteryGenre = Genres.MysteryGenre.INSTANCE;
    public static final RomanceGenre RomanceGenre = Genres.RomanceGenre.INSTANCE;
    public static final SciFiGenre SciFiGenre = Genres.SciFiGenre.INSTANCE;
    public static final ThrillerGenre ThrillerGenre = Genres.ThrillerGenre.INSTANCE;
    public static final WarGenre WarGenre = Genres.WarGenre.INSTANCE;
    public static final WesternGenre WesternGenre = Genres.WesternGenre.INSTANCE;

    /**
     * Walks the catalogue in declaration order, keeping the candidate in genre and descending one
     * level each time the id differs. On a match the nesting unwinds straight to the final return
     * with that candidate. For example, findById(878) fails fourteen comparisons, matches
     * SciFiGenre on the fifteenth and returns its instance. findById(0), or any negative id,
     * reaches the innermost branch and returns null. All ids here are distinct, so at most one
     * entry can match.
     */
    public static final Genre findById(int i) {
        Genre genre = ActionGenre.INSTANCE;
        // Each check calls getId() on the instance rather than reading the static id copy; both
        // hold the same value.
        if (i != genre.getId()) {
            genre = AdventureGenre.INSTANCE;
            if (i != genre.getId()) {
                genre = AnimationGenre.INSTANCE;
                if (i != genre.getId()) {
                    genre = ComedyGenre.INSTANCE;
                    if (i != genre.getId()) {
                        genre = CrimeGenre.INSTANCE;
                        if (i != genre.getId()) {
                            genre = DocumentaryGenre.INSTANCE;
                            if (i != genre.getId()) {
                                genre = DramaGenre.INSTANCE;
                                if (i != genre.getId()) {
                                    genre = FamilyGenre.INSTANCE;
                                    if (i != genre.getId()) {
                                        genre = FantasyGenre.INSTANCE;
                                        if (i != genre.getId()) {
                                            genre = HistoryGenre.INSTANCE;
                                            if (i != genre.getId()) {
                                                genre = HorrorGenre.INSTANCE;
                                                if (i != genre.getId()) {
                                                    genre = MusicGenre.INSTANCE;
                                                    if (i != genre.getId()) {
                                                        genre = MysteryGenre.INSTANCE;
                                                        if (i != genre.getId()) {
                                                            genre = RomanceGenre.INSTANCE;
                                                            if (i != genre.getId()) {
                                                                genre = SciFiGenre.INSTANCE;
                                                                if (i != genre.getId()) {
                                                                    genre = ThrillerGenre.INSTANCE;
                                                                    if (i != genre.getId()) {
                                                                        genre = WarGenre.INSTANCE;
                                                                        if (i != genre.getId()) {
                                                                            genre = WesternGenre.INSTANCE;
                                                                            if (i != genre.getId()) {
                                                                                // Reached only when all eighteen comparisons failed;
                                                                                // callers must handle the null result.
                                                                                return null;
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first match, with genre still holding the matching instance.
        return genre;
    }
}
