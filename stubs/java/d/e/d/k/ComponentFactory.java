package d.e.d.k;

/** Part of the Firebase components stand-in: creates a component's instance from its container (ComponentFactory). */
public interface ComponentFactory<T> {
    T create(ComponentContainer container);
}
