package d.e.b.c.e.a;

import android.util.Log;

import d.e.b.c.a.HouseAds;

/**
 * Part of the Google Mobile Ads stand-in: the SDK-side rewarded ad (the app does not name its
 * type). D0(request, load callback) loads the house ad, M4(callback) attaches the show callback,
 * R(activity) shows it: records it in {@link HouseAds#shown}, then calls opened (c), the reward (d,
 * with a RewardItem) and closed (a). An ad is shown once; showing it again gives b(error).
 */
public final class RewardedAdService {
    public final String adUnitId;
    private boolean loaded;
    private boolean shown;
    private wh showCallback;

    public RewardedAdService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public boolean isLoaded() {
        return loaded && !shown;
    }

    public void D0(kn2 request, xh loadCallback) {
        HouseAds.post(() -> {
            loaded = true;
            loadCallback.a.b();
        });
    }

    public void M4(wh callback) {
        this.showCallback = callback;
    }

    public void R(d.e.b.c.c.b<?> activity) {
        final d.e.b.c.a.b0.c callback = showCallback != null ? showCallback.a : null;
        if (!isLoaded()) {
            Log.w("Ads", "The rewarded ad " + adUnitId + " cannot be shown.");
            if (callback != null) {
                HouseAds.post(() -> callback.b(new d.e.b.c.a.a(1, "The ad is not loaded or was shown already.")));
            }
            return;
        }
        shown = true;
        HouseAds.shown.add(adUnitId);
        if (callback != null) {
            HouseAds.post(() -> {
                callback.c();
                callback.d(new d.e.b.c.a.b0.a());
                callback.a();
            });
        }
    }
}
