package d.e.d.s;

/** Stand-in for Firebase's LibraryVersion (obfuscated d.e.d.s.e). */
public abstract class e {
}
