package d.e.d.k;

/** Stand-in for Firebase's constant component factory (obfuscated d.e.d.k.c): always gives the value it was made with. */
public final class c<T> implements ComponentFactory<T> {
    private final T value;

    public c(T value) {
        this.value = value;
    }

    @Override
    public T create(ComponentContainer container) {
        return value;
    }
}
