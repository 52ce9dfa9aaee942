package d.e.d.s;

/** Stand-in for Firebase's LibraryVersionComponent.VersionExtractor (obfuscated d.e.d.s.g). */
public interface g<T> {
}
