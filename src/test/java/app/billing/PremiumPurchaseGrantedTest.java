/*
 * Walks a purchase the store lets through, from the drawer tap to the ads that must stop. The test
 * waits for premiumState to turn premium. It then checks one success event, an owned purchase
 * marked acknowledged, the stored flag, the hidden Premium row and zero grid ad rows. Next it
 * primes the screen-view and media-result counters one step short of showing ads and waits for
 * both ads to load. Finally it opens the watchlist and discover screens and requires that no
 * prompt fragment and no house ad appear.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import app.ads.RewardedAdManager;
import app.cache.AdCounters;
import billing.PlayStoreStandIn;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.discover.DiscoverActivity;
import com.brisatia.pearl.watchlist.WatchlistActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import d.e.b.c.a.HouseAds;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * A purchase from the drawer that the store lets through: premium is acknowledged and stored, the Premium row
 * hides and the ads stop (grid rows, the screen-start prompt, the discover interstitial).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = PlayStoreStandIn.AtAppStart.class)
public class PremiumPurchaseGrantedTest {

    @Test
    public void aGrantedPurchaseStoresPremiumHidesTheRowAndStopsTheAds() {
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        MainActivity main = Host.startApp();
        assertEquals(4, Premium.adRows(main));

        // Must come before the tap, because the store's answer to the next purchase is fixed up
        // front; without it the purchase ends as cancelled.
        PlayStoreStandIn.grantNextPurchase();
        Premium.purchaseFromTheDrawer(main);
        Host.waitFor("premium", () -> PremiumBilling.premiumState.isPremium);
        assertEquals(1, Host.logged("action_purchase_finished"));
        assertTrue(FirebaseAnalytics.loggedEvents.toString().contains("action_purchase_finished {result=success"));
        // Reads the first owned purchase as JSON text; an acknowledged value of true shows billing
        // acknowledged the purchase after it was granted.
        assertTrue("acknowledged", PlayStoreStandIn.current().ownedPurchases().get(0).contains("\"acknowledged\":true"));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ad_counters", 0)
                .getBoolean("isPremium", false));
        assertEquals(View.GONE, main.findViewById(R.id.drawerPremium).getVisibility());
        assertEquals(0, Premium.adRows(main));

        // One screen start / one discover filter away from the prompt and the interstitial, with both ads loaded.
        Host.waitFor("loaded ads", () -> RewardedAdManager.rewardedAd.a() && RewardedAdManager.interstitialAd.a());
        // commit() writes synchronously, so both counters are stored before the next screen reads
        // them.
        AdCounters.INSTANCE.getPrefs().edit().putInt("screenViewCounter", 1).putInt("mediaResultsCounter", 1).commit();
        // Drops intents recorded earlier so the started intent read next belongs to the watchlist
        // tap.
        shadowOf(main).clearNextStartedActivities();
        Host.tap(main.findViewById(R.id.drawerWatchlistText));
        WatchlistActivity watchlist = Host.open(WatchlistActivity.class, Host.started(main));
        Host.idle(300);
        assertTrue("no prompt", watchlist.getSupportFragmentManager().getFragments().isEmpty());
        Host.tap(main.findViewById(R.id.drawerDiscoverText));
        // Discover is started for a result; the request is kept so its intent can be matched when
        // the result is handed back below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        DiscoverActivity discover = Host.open(DiscoverActivity.class, request.intent);
        Host.tap(discover.findViewById(R.id.nextButton));
        // Robolectric does not return results between activities by itself, so discover's result
        // code and intent are delivered to the main screen by hand and its result handling runs as
        // after a real filter.
        shadowOf(main).receiveResult(request.intent, shadowOf(discover).getResultCode(),
                shadowOf(discover).getResultIntent());
        // Gives delayed ad display time to run before checking that nothing was shown.
        Host.idle(300);
        assertTrue("no interstitial or rewarded ad", HouseAds.shown.isEmpty());
    }
}
