/*
 * Supplies the app-private SharedPreferences file named ad_counters each time it is invoked with
 * no arguments. AdCounters wraps the single INSTANCE in its lazy prefs field.
 */
package app.cache;

import android.content.Context;
import android.content.SharedPreferences;

import app.util.AppUtils;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AdCountersPrefs extends Lambda<SharedPreferences> implements Function0<SharedPreferences> {
    public static final AdCountersPrefs INSTANCE = new AdCountersPrefs();

    @Override
    public SharedPreferences invoke() {
        return AppUtils.getAppContext().getSharedPreferences("ad_counters", Context.MODE_PRIVATE);
    }

    public AdCountersPrefs() {
        super(0);
    }
}
