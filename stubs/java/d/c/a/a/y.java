package d.c.a.a;

/** Stand-in for Google Play Billing's product-details timeout (obfuscated name d.c.a.a.y). */
public final class y implements Runnable {
    private final j listener;

    public y(j listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(t_2.m, null);
    }
}
