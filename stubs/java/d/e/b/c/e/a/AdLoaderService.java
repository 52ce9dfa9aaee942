package d.e.b.c.e.a;

import d.e.b.c.a.HouseAds;
import d.e.b.c.a.u.l_2;

/**
 * Part of the Google Mobile Ads stand-in: the SDK-side native ad loader behind AdLoader and its
 * builder (the app does not name its type). C5 registers the native ad listener, Z4 the AdListener
 * (left uncalled: the house ad always fills), y5(request) loads: the house ad goes to the native
 * listener.
 */
public final class AdLoaderService {
    private h5 nativeAdListener;

    public AdLoaderService(String adUnitId) {
    }

    public void C5(h5 listener) {
        this.nativeAdListener = listener;
    }

    public void Z4(bk2 listener) {
    }

    public void y5(kn2 request) {
        HouseAds.post(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.a.d(new l_2(HouseAds.headline, HouseAds.callToAction, null, null));
            }
        });
    }
}
