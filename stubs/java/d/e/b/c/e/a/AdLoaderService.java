package d.e.b.c.e.a;

import d.e.b.c.a.HouseAds;
import d.e.b.c.a.u.l_2;

/**
 * Part of the Google Mobile Ads stand-in: the SDK-side native ad loader behind AdLoader and its
 * builder (the app does not name its type). C5 registers the native ad listener, Z4 the AdListener,
 * y5(request) loads: the house ad goes to the native listener, or the AdListener gets s(3).
 */
public final class AdLoaderService {
    public final String adUnitId;
    private h5 nativeAdListener;
    private bk2 adListener;

    public AdLoaderService(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void C5(h5 listener) {
        this.nativeAdListener = listener;
    }

    public void Z4(bk2 listener) {
        this.adListener = listener;
    }

    public void y5(kn2 request) {
        HouseAds.answer(() -> {
            if (nativeAdListener != null) {
                nativeAdListener.a.d(new l_2(HouseAds.headline, HouseAds.callToAction, HouseAds.icon, HouseAds.advertiser));
            }
        }, () -> {
            if (adListener != null) {
                adListener.a.s(HouseAds.ERROR_CODE_NO_FILL);
            }
        });
    }
}
