/*
 * Process-wide holder for one interstitial ad and one rewarded ad, all kept in static fields. The
 * static initializer creates and requests the interstitial and attaches
 * InterstitialReloadListener, which requests it again later. It then creates the two rewarded
 * callbacks and only after that loads the first rewarded ad. showRewardedAd shows the current
 * rewarded ad once it has finished loading. The show callback swaps in a newly loaded ad, and on a
 * reward it raises the watchlist quota by 10 and logs an analytics event.
 */
package app.ads;

import android.app.Activity;
import android.os.RemoteException;

import app.analytics.events.Analytics;
import app.analytics.events.RewardedAdRewardReceived;
import app.cache.WatchlistStorage;
import app.util.AppUtils;

import d.e.b.c.a.l_2;
import d.e.b.c.a.m_2;
import d.e.b.c.e.a.jk2;
import d.e.b.c.e.a.kn2;
import d.e.b.c.e.a.nn2;
import d.e.b.c.e.a.uh;
import d.e.b.c.e.a.wh;
import d.e.b.c.e.a.xh;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class RewardedAdManager {
    public static d.e.b.c.a.b0.b rewardedAd;
    public static final RewardedAdManager instance = new RewardedAdManager();
    public static final RewardedAdManager INSTANCE = instance;
    public static l_2 interstitialAd;
    public static final d.e.b.c.a.b0.d_2 rewardedLoadCallback;
    public static final d.e.b.c.a.b0.c rewardedAdCallback;

    /**
     * Builds a new rewarded ad and starts its load with a test-device request. It returns at once,
     * before loading finishes, so callers must check a() before showing. Load results go to
     * rewardedLoadCallback, whose methods are empty.
     */
    public final d.e.b.c.a.b0.b loadRewardedAd() {
        d.e.b.c.a.b0.b rewardedAd2 = new d.e.b.c.a.b0.b(AppUtils.getAppContext(), "YOUR_REWARDED_AD_UNIT_ID");
        nn2 builder = new nn2();
        builder.d.add("YOUR_TEST_DEVICE_ID");
        kn2 request = new kn2(builder);
        d.e.b.c.a.b0.d_2 loadCallback = RewardedAdManager.rewardedLoadCallback;
        uh rewardedAdImpl = rewardedAd2.a_4;
        Objects.requireNonNull(rewardedAdImpl);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            rewardedAdImpl.a.D0(jk2.a(rewardedAdImpl.b, request), new xh(loadCallback));
        } catch (RemoteException e) {
            d.e.b.c.a.w.a.h3("#007 Could not call remote method.", e);
        }
        return rewardedAd2;
    }

    public final void showRewardedAd(Activity context) {
        Intrinsics.checkNotNullParameter(context, "context");
        d.e.b.c.a.b0.b current = rewardedAd;
        if (current != null) {
            if (current.a()) {
                d.e.b.c.a.b0.b loaded = rewardedAd;
                if (loaded != null) {
                    d.e.b.c.a.b0.c callback = rewardedAdCallback;
                    uh rewardedAdImpl = loaded.a_4;
                    Objects.requireNonNull(rewardedAdImpl);
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        // The show callback is set before the show call so that the events of this
                        // showing reach rewardedAdCallback.
                        rewardedAdImpl.a.M4(new wh(callback));
                        rewardedAdImpl.a.R(new d.e.b.c.c.b<>(context));
                    } catch (RemoteException e) {
                        d.e.b.c.a.w.a.h3("#007 Could not call remote method.", e);
                    }
                }
            } else {
                // When the ad is not loaded yet, nothing is shown, logged or reloaded; only the
                // message string is null-checked.
                Intrinsics.checkNotNullParameter("The rewarded ad wasn't loaded yet.", "message");
            }
        }
    }

    public static RewardedAdManager getInstance() {
        return instance;
    }

    /** ShowAdRunnable's name for showing the rewarded ad. */
    public static void showDialog(Activity activity) {
        instance.showRewardedAd(activity);
    }

    static {
        // This runs on first use of the class, so the app context must already be available from
        // AppUtils at that point.
        l_2 interstitial = new l_2(AppUtils.getAppContext());
        interstitial.d("YOUR_INTERSTITIAL_AD_UNIT_ID");
        d.e.b.c.a.e.a firstRequestBuilder = new d.e.b.c.a.e.a();
        interstitial.b(new d.e.b.c.a.e(firstRequestBuilder));
        interstitial.c(new InterstitialReloadListener());
        // A second request is sent after the listener is attached, so the interstitial is
        // requested twice during initialization.
        d.e.b.c.a.e.a secondRequestBuilder = new d.e.b.c.a.e.a();
        interstitial.b(new d.e.b.c.a.e(secondRequestBuilder));
        interstitialAd = interstitial;
        // Both load-callback methods are empty, so a failed rewarded load is not retried here. A
        // new load only starts from callback a of rewardedAdCallback.
        rewardedLoadCallback = new d.e.b.c.a.b0.d_2() {
            @Override
            public void a(m_2 adError) {
            }

            @Override
            public void b() {
            }
        };
        rewardedAdCallback = new d.e.b.c.a.b0.c() {
            @Override
            public void a() {
                // Loads the next rewarded ad once the current one is closed.
                RewardedAdManager.rewardedAd = RewardedAdManager.instance.loadRewardedAd();
            }

            @Override
            public void d(d.e.b.c.a.b0.a reward) {
                WatchlistStorage storage = WatchlistStorage.INSTANCE;
                // Each reward raises both the limit and the remaining count by 10; for example, a
                // limit of 20 with 5 remaining becomes 30 with 15.
                storage.getQuota().addLimit(10);
                storage.getQuota().addRemaining(10);
                Analytics.INSTANCE.logEvent(RewardedAdRewardReceived.INSTANCE);
            }

            @Override
            public void b(d.e.b.c.a.a adError) {
            }

            @Override
            public void c() {
            }
        };
        // The first rewarded request runs once both callbacks are assigned.
        rewardedAd = instance.loadRewardedAd();
    }
}
