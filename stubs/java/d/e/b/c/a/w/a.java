package d.e.b.c.a.w;

import android.util.Log;

/** Stand-in for Google Mobile Ads' internal logger (obfuscated d.e.b.c.a.w.a): a3 / U2 / h3 log an error. */
public final class a {
    private static final String TAG = "Ads";

    public static void a3(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void U2(String message, Throwable t) {
        Log.e(TAG, message, t);
    }

    public static void h3(String message, Throwable t) {
        Log.e(TAG, message, t);
    }
}
