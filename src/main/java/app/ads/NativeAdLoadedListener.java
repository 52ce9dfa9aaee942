package app.ads;

import d.e.b.c.a.u.l_2;

import p.k_2;
import p.p.b.h;

public final class NativeAdLoadedListener implements l_2.a {
    public final MediaItemAd mediaItemAd;

    @Override
    public void d(l_2 unifiedNativeAd) {
        h.e("finished fetching unifiedNativeAd: " + unifiedNativeAd.d(), "message");
        MediaItemAd ad = this.mediaItemAd;
        ad.nativeAd = unifiedNativeAd;
        p.p.a.l_2<? super l_2, k_2> onLoaded = ad.onLoaded;
        if (onLoaded != null) {
            onLoaded.c(unifiedNativeAd);
        }
    }

    public NativeAdLoadedListener(MediaItemAd $outer) {
        this.mediaItemAd = $outer;
    }
}
