package d.e.d.s;

/** Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (obfuscated d.e.d.s.g): a(context) = the version. */
public interface g<T> {
    String a(T t);
}
