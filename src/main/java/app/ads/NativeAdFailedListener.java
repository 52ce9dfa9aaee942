package app.ads;

import p.k_2;
import p.p.a.l_2;
import p.p.b.h;

public final class NativeAdFailedListener extends d.e.b.c.a.c {
    public final MediaItemAd mediaItemAd;

    @Override
    public void s(int errorCode) {
        h.e("The previous native ad failed to load. Attempting to load another.", "message");
        l_2<? super d.e.b.c.a.u.l_2, k_2> onLoaded = this.mediaItemAd.onLoaded;
        if (onLoaded != null) {
            onLoaded.c(null);
        }
    }

    public NativeAdFailedListener(MediaItemAd $outer) {
        this.mediaItemAd = $outer;
    }
}
