/*
 * Function0 that builds the FirebaseAnalytics instance on its first call and returns the same
 * stored one afterwards; FirebaseEventTracker wraps it in a Lazy.
 */
package app.analytics.events;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class FirebaseAnalyticsInitializer extends Lambda<FirebaseAnalytics> implements Function0<FirebaseAnalytics> {
  public static final FirebaseAnalyticsInitializer INSTANCE = new FirebaseAnalyticsInitializer();

  @Override
  public @NotNull FirebaseAnalytics invoke() {
    if (d.e.d.j.b.a.a == null) {
      synchronized (d.e.d.j.b.a.b) {
        // Checked again inside the lock so that two threads passing the outer check create the
        // instance only once.
        if (d.e.d.j.b.a.a == null) {
          FirebaseApp firebaseApp = FirebaseApp.getInstance();
          firebaseApp.a();
          d.e.d.j.b.a.a = FirebaseAnalytics.getInstance(firebaseApp.a_4);
        }
      }
    }
    return d.e.d.j.b.a.a;
  }

  public FirebaseAnalyticsInitializer() { super(0); }
}
