package d.e.d.s;

/** Stand-in for Firebase's LibraryVersion (obfuscated d.e.d.s.e): a library's name and version. */
public abstract class e {
    public abstract String getLibraryName();

    public abstract String getVersion();
}
