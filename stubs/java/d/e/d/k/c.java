package d.e.d.k;

/** Stand-in for Firebase's constant component factory (obfuscated d.e.d.k.c). */
public final class c<T> implements ComponentFactory<T> {
    public c(T value) {
    }
}
