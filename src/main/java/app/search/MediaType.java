/*
 * Names the three result kinds, each holding its JSON media_type text; MediaDeserializer matches
 * those strings by hand before switching on these constants.
 */
package app.search;

public enum MediaType {
    Movie("movie"),
    TV("tv"),
    Person("person");

    public static final Companion Companion = new Companion(null);

    public final String value;

    private MediaType(String value) {
        this.value = value;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        }
    }
}
