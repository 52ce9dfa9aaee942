package d.e.b.c.c;

/** Stand-in for Google Play services' ObjectWrapper (obfuscated d.e.b.c.c.b): wraps an object for the SDK side. */
public final class b<T> {
    public b(T wrapped) {
    }
}
