package app.media.model;

public enum MediaType {
    /**
     * A movie.
     */
    MOVIE("Movie"),
    /**
     * A TV show.
     */
    TV("TV");

    /**
     * Display text. Java serialization stores the constant name, not this label.
     */
    public final String label;

    MediaType(String label) {
        this.label = label;
    }
}
