package d.e.d.l.e.k;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/** Stand-in for Firebase Crashlytics' shutdown hook (obfuscated d.e.d.l.e.k.q0): shuts the executor down, waits up to the timeout, then stops it. */
public final class q0 implements Runnable {
    private final String name;
    private final ExecutorService executor;
    private final long timeout;
    private final TimeUnit unit;

    public q0(String name, ExecutorService executor, long timeout, TimeUnit unit) {
        this.name = name;
        this.executor = executor;
        this.timeout = timeout;
        this.unit = unit;
    }

    @Override
    public void run() {
        android.util.Log.d("Crashlytics", "Executing shutdown hook for " + name);
        try {
            executor.shutdown();
            if (!executor.awaitTermination(timeout, unit)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }
}
