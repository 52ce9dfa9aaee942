package d.e.b.c.a;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for Google Mobile Ads' InterstitialAd (obfuscated d.e.b.c.a.l_2): d(id) =
 * setAdUnitId, c(listener) = setAdListener, b(request) = loadAd, a() = isLoaded, f() = show.
 * A load brings the house ad ({@link HouseAds}) and calls the listener's z() (loaded).
 * show() uses the loaded ad up, records it in {@link HouseAds#shown} and then calls the
 * listener's j() (closed).
 */
public final class l_2 {
    private String adUnitId;
    private c adListener;
    private boolean loaded;

    public l_2(Context context) {
    }

    public void d(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void c(c listener) {
        this.adListener = listener;
    }

    public void b(e request) {
        HouseAds.post(() -> {
            loaded = true;
            if (adListener != null) {
                adListener.z();
            }
        });
    }

    public boolean a() {
        return loaded;
    }

    public void f() {
        if (!loaded) {
            Log.w("Ads", "The interstitial " + adUnitId + " wasn't loaded yet.");
            return;
        }
        loaded = false;
        HouseAds.shown.add(adUnitId);
        HouseAds.post(() -> {
            if (adListener != null) {
                adListener.j();
            }
        });
    }
}
