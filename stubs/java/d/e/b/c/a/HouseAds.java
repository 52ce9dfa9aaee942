package d.e.b.c.a;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Part of the Google Mobile Ads stand-in (no SDK class of its own): the one house ad every request
 * gets, and the test-facing switches. Answers arrive on the main looper, so under Robolectric they
 * come when the looper idles. {@link #fill} false makes requests fail (no fill, error code 3);
 * {@link #shown} records the ad unit id of every interstitial and rewarded ad shown.
 */
public final class HouseAds {
    /** Error code of a request that found no ad. */
    public static final int ERROR_CODE_NO_FILL = 3;

    public static String headline = "House ad";
    public static String callToAction = "Learn more";
    /** Optional: null leaves the ad without icon. */
    public static Drawable icon;
    /** Optional: null leaves the ad without advertiser. */
    public static String advertiser;
    /** Whether requests are filled. */
    public static volatile boolean fill = true;
    /** Ad unit ids of the interstitial and rewarded ads shown, in order. */
    public static final List<String> shown = new CopyOnWriteArrayList<>();

    private HouseAds() {
    }

    /** Answers a request on the main looper: {@code loaded} when filled, else {@code failed}. */
    public static void answer(Runnable loaded, Runnable failed) {
        post(fill ? loaded : failed);
    }

    /** Runs {@code r} on the main looper. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
