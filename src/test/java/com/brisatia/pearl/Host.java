package com.brisatia.pearl;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import tmdb.TmdbServer;

/**
 * What the tests share: the TMDB stand-in (one per test JVM), the app's start, a user's tap, and running the main
 * looper until the app has done something (its TMDB and billing answers come from other threads).
 */
public final class Host {
    private static TmdbServer tmdb;

    private Host() {}

    /** The TMDB stand-in, started on first use; tmdb.url and tmdb.images point the app at it. */
    public static synchronized TmdbServer tmdb() {
        if (tmdb == null) {
            tmdb = TmdbServer.start();
        }
        return tmdb;
    }

    /** Runs the main looper (and lets other threads work) for the given time. */
    public static void idle(long millis) {
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            sleep(10);
        }
    }

    /** Runs the main looper until the condition holds, at most 15 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            sleep(25);
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /**
     * A user's tap. The debounced buttons take a click only when 500 ms have passed since the last one (and the
     * host's clock starts near 0), so the clock moves on first.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue("the view takes the click", view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the app on its launcher screen and waits for the first page of the grid. */
    public static MainActivity startApp() {
        tmdb();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        waitFor("the first page of the grid", () -> grid.getAdapter() != null && grid.getChildCount() > 0);
        return activity;
    }

    /** The activity the given one started last, or fails. */
    public static Intent started(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertTrue("an activity was started", intent != null);
        return intent;
    }

    /** Builds (creates, starts, resumes) the activity an intent names, as the system would. */
    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The texts of the TextViews with the given id below a view, in layout order. */
    public static List<String> texts(View root, int id) {
        List<String> texts = new ArrayList<>();
        collect(root, id, texts);
        return texts;
    }

    private static void collect(View view, int id, List<String> texts) {
        if (view.getId() == id && view instanceof TextView && view.isShown()) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), id, texts);
            }
        }
    }

    /** How many analytics events of this name reached the tracker. */
    public static int logged(String name) {
        int count = 0;
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.loggedEvents) {
            if (event.name.equals(name)) {
                count++;
            }
        }
        return count;
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new AssertionError(e);
        }
    }
}
