package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for Firebase Analytics' FirebaseAnalytics. a_4 is the measurement side whose
 * e(origin, name, params, ...) logs an event: it goes to android.util.Log (tag "FA") and into
 * {@link #loggedEvents}, which tests read and clear.
 */
public final class FirebaseAnalytics {
    /** Every event logged so far, oldest first. */
    public static final List<LoggedEvent> loggedEvents = new CopyOnWriteArrayList<>();

    private static FirebaseAnalytics instance;

    public final Measurement a_4 = new Measurement();

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new FirebaseAnalytics();
        }
        return instance;
    }

    /** The measurement side of FirebaseAnalytics. */
    public static final class Measurement {
        public void e(String origin, String name, Bundle params, boolean flag1, boolean flag2, Long timestampMillis) {
            LoggedEvent event = new LoggedEvent(name, params == null ? new Bundle() : new Bundle(params));
            Log.i("FA", "Logging event: " + event);
            loggedEvents.add(event);
        }
    }

    /** One logged event: its name and parameters. */
    public static final class LoggedEvent {
        public final String name;
        public final Bundle params;

        public LoggedEvent(String name, Bundle params) {
            this.name = name;
            this.params = params;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder(name).append(" {");
            String sep = "";
            for (String key : params.keySet()) {
                sb.append(sep).append(key).append('=').append(params.get(key));
                sep = ", ";
            }
            return sb.append('}').toString();
        }
    }
}
