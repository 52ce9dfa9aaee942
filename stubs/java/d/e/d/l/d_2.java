package d.e.d.l;

import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Crashlytics' FirebaseCrashlytics (obfuscated d.e.d.l.d_2): a() =
 * getInstance(), b(message) = log(message). Messages go to android.util.Log and {@link #logged}.
 */
public final class d_2 {
    private static final d_2 INSTANCE = new d_2();

    /** Every message logged so far, oldest first. */
    public static final List<String> logged = new CopyOnWriteArrayList<>();

    public static d_2 a() {
        return INSTANCE;
    }

    public void b(String message) {
        Log.d("Crashlytics", message);
        logged.add(message);
    }
}
