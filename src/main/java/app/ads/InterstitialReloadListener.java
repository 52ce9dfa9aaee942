/*
 * Ad listener that re-requests the shared interstitial ad in RewardedAdManager.interstitialAd with
 * a fresh default request on two of its callbacks. It does nothing while that field is null, and
 * its third callback is empty.
 */
package app.ads;

import d.e.b.c.a.l_2;

public final class InterstitialReloadListener extends d.e.b.c.a.c {
    @Override
    public void j() {
        l_2 interstitial = RewardedAdManager.interstitialAd;
        if (interstitial != null) {
            d.e.b.c.a.e.a requestBuilder = new d.e.b.c.a.e.a();
            interstitial.b(new d.e.b.c.a.e(requestBuilder));
        }
    }

    @Override
    public void q() {
        l_2 interstitial = RewardedAdManager.interstitialAd;
        if (interstitial != null) {
            d.e.b.c.a.e.a requestBuilder = new d.e.b.c.a.e.a();
            interstitial.b(new d.e.b.c.a.e(requestBuilder));
        }
    }

    @Override
    public void z() {
    }
}
