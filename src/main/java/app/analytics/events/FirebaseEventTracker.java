/*
 * Turns an AnalyticsEvent into a Firebase event: keys, string values and the name lose colons and
 * get underscores for spaces, a premium flag is added once billing state has loaded, and the map
 * becomes a Bundle handed to the lazily built FirebaseAnalytics instance. Only JSONException is
 * caught.
 */
package app.analytics.events;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.LinkedHashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.json.JSONException;

import app.billing.PremiumBilling;
import app.billing.PremiumState;
import app.mediadetails.CoroutineUtils;
import app.util.AppUtils;
import kotlin.text.StringsKt;
import kotlin.Lazy;

public final class FirebaseEventTracker implements EventListener {
  public static final FirebaseEventTracker INSTANCE = new FirebaseEventTracker();
  public static final Lazy firebaseAnalyticsLazy = CoroutineUtils.lazy(FirebaseAnalyticsInitializer.INSTANCE);

  @Override
  public void onEvent(@NotNull Event event) {
    try {
      // keeps the JSONException handler reachable for the compiler
      if (false) {
        throw (JSONException) null;
      }
      Map map = new LinkedHashMap<>();
      // The cast means each event passed in must be an AnalyticsEvent; any other Event type throws
      // ClassCastException, which the catch does not handle.
      Map<String, Object> properties = ((AnalyticsEvent) event).properties;
      if (properties != null) {
        for (Map.Entry<String, Object> entry : properties.entrySet()) {
          // "media title" becomes "media_title"; when two keys normalize alike, as "a b" and "a:
          // b" both give "a_b", the later entry overwrites the earlier one.
          String key = StringsKt.replace(StringsKt.replace(entry.getKey(), ":", "", false), " ", "_", false);
          Object value = entry.getValue();
          // Only strings are rewritten; numbers such as ids pass through unchanged.
          if (value instanceof String) {
            value = StringsKt.replace(StringsKt.replace((String) value, ":", "", false), " ", "_", false);
          }
          map.put(key, value);
        }
      }
      PremiumState premiumState = PremiumBilling.premiumState;
      // Skipped while billing state is loading; put last, so it overrides any property that is
      // also named premium.
      if (!premiumState.loading) {
        map.put("premium", premiumState.isPremium);
      }
      FirebaseAnalytics firebaseAnalytics = (FirebaseAnalytics) firebaseAnalyticsLazy.getValue();
      String name = normalizeName(((AnalyticsEvent) event).name);
      Bundle bundle = AppUtils.toBundle(map);
      firebaseAnalytics.a_4.e(null, name, bundle, false, true, null);
      if (!map.isEmpty()) {
        // remains of a stripped debug log
        normalizeName(((AnalyticsEvent) event).name);
      }
    } catch (JSONException ex) {
      // analytics errors are ignored
    }
  }

  /**
   * Drops colons before swapping spaces, so "click: media" gives "click_media", not
   * "click__media".
   */
  public final String normalizeName(String s) { return StringsKt.replace(StringsKt.replace(s, ":", "", false), " ", "_", false); }
}
