package d.e.b.c.a;

import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the Google Mobile Ads stand-in (no SDK class of its own): the one house ad every request
 * gets. Answers arrive on the main looper, so under Robolectric they come when the looper idles.
 * {@link #shown} records the ad unit id of every interstitial and rewarded ad shown.
 */
public final class HouseAds {
    public static String headline = "House ad";
    public static String callToAction = "Learn more";
    /** Ad unit ids of the interstitial and rewarded ads shown, in order. */
    public static final List<String> shown = new CopyOnWriteArrayList<>();

    private HouseAds() {
    }

    /** Runs {@code r} on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
