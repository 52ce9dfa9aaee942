package app.cache;

import android.content.SharedPreferences;

/**
 * The quota a rewarded ad raises, kept with the other ad counters in the "ad_counters"
 * preferences: a limit and a remaining count, both 0 until first raised.
 */
public final class Quota {

    /** Raises the stored limit by the given amount. */
    public final void addLimit(int amount) {
        SharedPreferences prefs = AdCounters.INSTANCE.getPrefs();
        prefs.edit().putInt("quotaLimit", prefs.getInt("quotaLimit", 0) + amount).commit();
    }

    /** Raises the stored remaining count by the given amount. */
    public final void addRemaining(int amount) {
        SharedPreferences prefs = AdCounters.INSTANCE.getPrefs();
        prefs.edit().putInt("quotaRemaining", prefs.getInt("quotaRemaining", 0) + amount).commit();
    }
}
