package app.cache;

import android.content.SharedPreferences;

import app.mediadetails.CoroutineUtils;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;

/** Stores the counters used for showing ads. */

public final class AdCounters {
    /**
     * The preferences file is opened on first use, not when the class loads.
     */
    public static final Lazy prefs = CoroutineUtils.lazy(AdCountersPrefs.INSTANCE);

    public static final AdCounters INSTANCE = new AdCounters();

    public final SharedPreferences getPrefs() {
        return (SharedPreferences) prefs.getValue();
    }

    /** The same preferences under the name the screens and billing use. */
    public final SharedPreferences getPreferences() {
        return getPrefs();
    }

    /** Stores the watchlist counter. */
    public final void setWatchlistCounter(int value) {
        SharedPreferences prefs = AdCounters.this.getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        // Each setter overwrites only its own key, and the other counters keep their stored
        // values.
        editor.putInt("watchlistCounter", value);
        // commit writes synchronously, so the calling thread blocks until the value is stored.
        editor.commit();
    }

    /** Stores the media results counter. */
    public final void setMediaResultsCounter(int value) {
        SharedPreferences prefs = AdCounters.this.getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt("mediaResultsCounter", value);
        editor.commit();
    }

    /** The stored media results counter; with the setter, it lets Kotlin callers assign mediaResultsCounter. */
    public final int getMediaResultsCounter() {
        return getPrefs().getInt("mediaResultsCounter", 4);
    }

    /** Stores the screen view counter. */
    public final void setScreenViewCounter(int value) {
        SharedPreferences prefs = AdCounters.this.getPrefs();
        Intrinsics.checkNotNullExpressionValue(prefs, "prefs");
        SharedPreferences.Editor editor = prefs.edit();
        Intrinsics.checkExpressionValueIsNotNull(editor, "editor");
        editor.putInt("screenViewCounter", value);
        editor.commit();
    }
}
