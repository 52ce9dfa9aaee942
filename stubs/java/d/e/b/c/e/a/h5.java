package d.e.b.c.e.a;

import d.e.b.c.a.u.l_2;

/** Stand-in for Google Mobile Ads' internal wrapper (obfuscated d.e.b.c.e.a.h5) of an OnUnifiedNativeAdLoadedListener. */
public final class h5 {
    public final l_2.a a;

    public h5(l_2.a listener) {
        this.a = listener;
    }
}
