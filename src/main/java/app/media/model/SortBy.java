package app.media.model;

/**
 * Key to sort media items by.
 */
public enum SortBy {
    /**
     * Sort by popularity, most popular first.
     */
    Popularity("popularity.desc"),
    /**
     * Sort by average vote, highest rating first.
     */
    AverageVote("vote_average.desc"),
    /**
     * Sort by date of release for the media item, newest first.
     */
    ReleaseDate("primary_release_date.desc");

    /**
     * A field name followed by ".desc". Each constant sorts descending, as its comment states.
     */
    public final String sortKey;

    SortBy(String sortKey) {
        this.sortKey = sortKey;
    }
}
