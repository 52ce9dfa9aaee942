package d.h.a.b;

/**
 * Stand-in for GuillotineMenu's GuillotineListener (obfuscated d.h.a.b.a): a() = onGuillotineOpened(),
 * b() = onGuillotineClosed(). Called by {@link d.h.a.a.g} when a swing of the drawer ends.
 */
public interface a {
    void a();

    void b();
}
