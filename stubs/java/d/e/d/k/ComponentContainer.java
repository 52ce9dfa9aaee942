package d.e.d.k;

/** Part of the Firebase components stand-in: hands a factory the instances it depends on (ComponentContainer). */
public interface ComponentContainer {
    <T> T get(Class<T> type);
}
