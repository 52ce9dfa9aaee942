package d.e.d.k;

/** Part of the Firebase components stand-in: a component's factory (ComponentFactory); the app only builds components. */
public interface ComponentFactory<T> {
}
