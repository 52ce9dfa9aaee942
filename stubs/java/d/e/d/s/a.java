package d.e.d.s;

/** Stand-in for Firebase's AutoValue_LibraryVersion (obfuscated d.e.d.s.a). */
public final class a extends e {
    public a(String libraryName, String version) {
    }
}
