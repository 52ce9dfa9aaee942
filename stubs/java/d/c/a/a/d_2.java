package d.c.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import d.e.b.c.e.e.InAppBillingService;

/**
 * Stand-in for Google Play Billing's BillingClientImpl (obfuscated name d.c.a.a.d_2): the state the
 * app's inlined billing calls read and set, the bound billing service, and the worker that runs
 * the calls to it. Listener answers go to the main thread.
 */
public final class d_2 extends c {
    /** Connection state: 0 disconnected, 1 connecting, 2 connected, 3 closed. */
    public int a_4;
    /** The billing library version sent to the service. */
    public final String b;
    /** The purchases-updated broadcast manager. */
    public final x d_5;
    /** The application context. */
    public final Context e;
    /** The context that binds the service. */
    public final Context f;
    /** The connection to the billing service. */
    public s_2 h;
    /** The service supports subscriptions. */
    public boolean i;
    /** The service supports subscription updates. */
    public boolean j;
    /** The service supports extra buy intent params (API 6). */
    public boolean l;
    /** The service supports API 9 (pending purchases, acknowledging). */
    public boolean m;
    /** The service supports API 10 (multi-item purchases, offer id tokens). */
    public boolean o;
    /** The service supports API 15 (sku package names). */
    public boolean p;
    /** Pending purchases are enabled (the app's builder enabled them). */
    public final boolean q;
    /** The bound billing service, once connected. */
    volatile InAppBillingService service;

    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private ExecutorService executor;

    /** BillingClient.newBuilder(context).setListener(listener).enablePendingPurchases().build(). */
    public d_2(String libraryVersion, Context context, i_2 listener) {
        this.b = libraryVersion != null ? libraryVersion : "3.0.3";
        this.e = context.getApplicationContext();
        this.f = this.e;
        this.d_5 = new x(this.e, listener);
        this.q = true;
    }

    /** isReady. */
    public boolean a() {
        return a_4 == 2 && service != null && h != null;
    }

    /** The result of a call that could not be started. */
    public h b() {
        return a_4 == 0 || a_4 == 3 ? t_2.l : t_2.j;
    }

    /** Runs the call on the billing worker; after ~timeout it is cancelled and onTimeout runs. Null if it could not start. */
    public synchronized <T> Future<T> d(Callable<T> callable, long timeoutMillis, Runnable onTimeout) {
        if (executor == null) {
            executor = Executors.newCachedThreadPool(task -> {
                Thread thread = new Thread(task, "PlayBillingLibrary");
                thread.setDaemon(true);
                return thread;
            });
        }
        try {
            Future<T> future = executor.submit(callable);
            uiHandler.postDelayed(() -> {
                if (!future.isDone() && !future.isCancelled()) {
                    future.cancel(true);
                    d.e.b.c.e.e.a.b("BillingClient", "Async task is taking too long, cancel it!");
                    if (onTimeout != null) {
                        onTimeout.run();
                    }
                }
            }, (long) (timeoutMillis * 0.95));
            return future;
        } catch (Exception e) {
            d.e.b.c.e.e.a.b("BillingClient", "Async task throws exception " + e);
            return null;
        }
    }

    /** Hands a listener answer to the main thread. */
    void post(Runnable answer) {
        uiHandler.post(answer);
    }

    /** The app's package name, as the service knows it. */
    String packageName() {
        return f.getPackageName();
    }
}
