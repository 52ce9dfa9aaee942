package d.e.b.c.e.a;

import android.content.Context;

/** Stand-in for Google Mobile Ads' internal RewardedAd implementation (obfuscated d.e.b.c.e.a.uh): a = the SDK-side ad, b = the context. */
public final class uh {
    public final RewardedAdService a;
    public final Context b;

    public uh(Context context, String adUnitId) {
        this.a = new RewardedAdService(adUnitId);
        this.b = context;
    }
}
