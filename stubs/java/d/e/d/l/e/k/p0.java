package d.e.d.l.e.k;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

/** Stand-in for Firebase Crashlytics' named thread factory (obfuscated d.e.d.l.e.k.p0): threads "prefix" + running number, daemon. */
public final class p0 implements ThreadFactory {
    private final String prefix;
    private final AtomicLong index;

    public p0(String prefix, AtomicLong index) {
        this.prefix = prefix;
        this.index = index;
    }

    @Override
    public Thread newThread(Runnable r) {
        Thread thread = Executors.defaultThreadFactory().newThread(r);
        thread.setName(prefix + index.getAndIncrement());
        thread.setDaemon(true);
        return thread;
    }
}
