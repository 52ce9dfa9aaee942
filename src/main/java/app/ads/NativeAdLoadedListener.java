/*
 * Success listener tied to one MediaItemAd. It stores the delivered native ad in the item's
 * nativeAd field first and then passes the same ad to onLoaded. As a result, the callback sees an
 * item whose equals and hashCode already reflect the new ad.
 */
package app.ads;

import d.e.b.c.a.u.l_2;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class NativeAdLoadedListener implements l_2.a {
    public final MediaItemAd mediaItemAd;

    @Override
    public void d(l_2 unifiedNativeAd) {
        Intrinsics.checkNotNullParameter("finished fetching unifiedNativeAd: " + unifiedNativeAd.d(), "message");
        MediaItemAd ad = this.mediaItemAd;
        ad.nativeAd = unifiedNativeAd;
        kotlin.jvm.functions.Function1<? super l_2, Unit> onLoaded = ad.onLoaded;
        if (onLoaded != null) {
            onLoaded.invoke(unifiedNativeAd);
        }
    }

    public NativeAdLoadedListener(MediaItemAd $outer) {
        this.mediaItemAd = $outer;
    }
}
