package app.media.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Model object for a genre of a movie or show.
 */
public class Genre implements Serializable {
    /**
     * The ID of the genre.
     */
    @SerializedName("id")
    private final int id;
    /**
     * The name of the genre.
     */
    @SerializedName("name")
    private final String name;
    /**
     * List of other names that pertain to this genre.
     */
    public final List<String> alternativeNames;

    public Genre(int id, String name, List<String> alternativeNames) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(alternativeNames, "alternativeNames");
        this.alternativeNames = alternativeNames;
        this.id = id;
        this.name = name;
    }

    /**
     * Bit 4 of the mask selects an empty list instead of the given alternative names.
     */
    public Genre(int id, String name, List alternativeNames, int mask) {
        // When mask & 4 is nonzero, the passed list is ignored, which is why Genres passes null
        // together with mask 4. Other mask bits change nothing.
        this(id, name, (mask & 4) != 0 ? kotlin.collections.CollectionsKt.emptyList() : alternativeNames);
    }

    /**
     * Get the ID of the genre.
     */
    public int getId() {
        return this.id;
    }

    /**
     * Get the name of the genre.
     */
    public String getName() {
        return this.name;
    }
}
