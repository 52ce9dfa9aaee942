package d.e.d.j.b;

import com.google.firebase.analytics.FirebaseAnalytics;

/** Stand-in for firebase-analytics-ktx's AnalyticsKt (obfuscated d.e.d.j.b.a): a = the cached FirebaseAnalytics behind Firebase.analytics, b = its lock. */
public final class a {
    public static volatile FirebaseAnalytics a;
    public static final Object b = new Object();
}
