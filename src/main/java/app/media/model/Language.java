package app.media.model;

/**
 * Enumeration of spoken languages or properties of media items.
 */
public enum Language {
    /**
     * Arabic
     */
    Arabic("ar"),
    /**
     * Chinese
     */
    Chinese("zh"),
    /**
     * Dutch
     */
    Dutch("nl"),
    /**
     * Danish
     */
    Danish("da"),
    /**
     * English
     */
    English("en"),
    /**
     * French
     */
    French("fr"),
    /**
     * Finnish
     */
    Finnish("fi"),
    /**
     * Farsi
     */
    Farsi("fa"),
    /**
     * German
     */
    German("de"),
    /**
     * Greek
     */
    Greek("el"),
    /**
     * Hebrew
     */
    Hebrew("he"),
    /**
     * Hungarian
     */
    Hungarian("hu"),
    /**
     * Hindi
     */
    Hindi("hi"),
    /**
     * Italian
     */
    Italian("it"),
    /**
     * Japanese
     */
    Japanese("ja"),
    /**
     * Korean
     */
    Korean("ko"),
    /**
     * Norwegian
     */
    Norwegian("no"),
    /**
     * Portuguese
     */
    Portuguese("pt"),
    /**
     * Polish
     */
    Polish("pl"),
    /**
     * Russian
     */
    Russian("ru"),
    /**
     * Romanian
     */
    Romanian("ro"),
    /**
     * Spanish
     */
    Spanish("es"),
    /**
     * Turkish
     */
    Turkish("tr"),
    /**
     * Ukrainian
     */
    Ukrainian("uk"),
    /**
     * Swedish
     */
    Swedish("sv");

    /**
     * Two-letter ISO 639-1 code. The constants are not in alphabetical order. values() and
     * ordinal() follow declaration order, so reordering changes them. Java serialization stores
     * the constant name, so renaming one breaks stored MediaFilter objects.
     */
    public final String code;

    Language(String code) {
        this.code = code;
    }
}
