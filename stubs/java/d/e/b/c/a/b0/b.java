package d.e.b.c.a.b0;

import android.content.Context;

import d.e.b.c.e.a.uh;

/**
 * Stand-in for Google Mobile Ads' RewardedAd (obfuscated d.e.b.c.a.b0.b): a_4 = the SDK-side ad
 * ({@link uh}) that loads and shows it; a() and isLoaded() = whether it is loaded and not yet shown.
 */
public final class b {
    public final uh a_4;

    public b(Context context, String adUnitId) {
        this.a_4 = new uh(context, adUnitId);
    }

    public boolean a() {
        return a_4.a.isLoaded();
    }

    public boolean isLoaded() {
        return a();
    }
}
