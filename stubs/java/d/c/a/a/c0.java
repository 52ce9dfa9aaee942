package d.c.a.a;

/** Stand-in for Google Play Billing's acknowledge timeout (obfuscated name d.c.a.a.c0). */
public final class c0 implements Runnable {
    private final e listener;

    public c0(e listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t_2.m);
    }
}
