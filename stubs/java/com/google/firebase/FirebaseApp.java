package com.google.firebase;

import android.content.Context;

import app.util.AppUtils;

/**
 * Stand-in for Firebase's FirebaseApp: the default app. There is no google-services config, so
 * getInstance() creates it on first use from the app's context (AppUtils.getAppContext()).
 * a_4 = the application context, a() = the not-deleted check (the stand-in is never deleted).
 */
public final class FirebaseApp {
    private static FirebaseApp defaultApp;

    public final Context a_4;

    private FirebaseApp(Context applicationContext) {
        this.a_4 = applicationContext;
    }

    public static synchronized FirebaseApp getInstance() {
        if (defaultApp == null) {
            defaultApp = new FirebaseApp(AppUtils.getAppContext().getApplicationContext());
        }
        return defaultApp;
    }

    public void a() {
    }
}
