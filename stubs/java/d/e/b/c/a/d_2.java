package d.e.b.c.a;

import android.content.Context;

/**
 * Stand-in for Google Mobile Ads' AdLoader (obfuscated d.e.b.c.a.d_2): a_4 = its context, b = the
 * SDK-side loader ({@link d.e.b.c.e.a.AdLoaderService}) whose y5(request) loads a native ad.
 */
public final class d_2 {
    public final Context a_4;
    public final d.e.b.c.e.a.AdLoaderService b;

    d_2(Context context, d.e.b.c.e.a.AdLoaderService service) {
        this.a_4 = context;
        this.b = service;
    }

    /**
     * Stand-in for AdLoader.Builder: b = the SDK-side loader the listeners are registered on
     * (C5 = forUnifiedNativeAd, Z4 = withAdListener), a() = build().
     */
    public static final class a {
        private final Context context;
        public final d.e.b.c.e.a.AdLoaderService b;

        public a(Context context, String adUnitId) {
            this.context = context;
            this.b = new d.e.b.c.e.a.AdLoaderService(adUnitId);
        }

        public d_2 a() {
            return new d_2(context, b);
        }
    }
}
