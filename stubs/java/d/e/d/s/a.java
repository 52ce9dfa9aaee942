package d.e.d.s;

/** Stand-in for Firebase's AutoValue_LibraryVersion (obfuscated d.e.d.s.a). */
public final class a extends e {
    private final String libraryName;
    private final String version;

    public a(String libraryName, String version) {
        this.libraryName = libraryName;
        this.version = version;
    }

    @Override
    public String getLibraryName() {
        return libraryName;
    }

    @Override
    public String getVersion() {
        return version;
    }
}
