/*
 * Checks the ads and analytics flow from a fresh start with billing answered as unpaid. Each test
 * starts the app the same way, waits on a condition through Host.waitFor, drives taps and checks
 * counters, preferences, HouseAds.shown or FirebaseAnalytics.loggedEvents. The quota test follows
 * the prompt's close button to the rewarded ad and then to Quota's two counters. The discover test
 * hands each filter result back to the main screen so the interstitial count advances.
 */
package app.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.PremiumBilling;
import app.cache.AdCounters;
import app.ui.widget.PremiumPromptDialog;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.discover.DiscoverActivity;
import com.brisatia.pearl.watchlist.WatchlistActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import d.e.b.c.a.HouseAds;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Ads and analytics from the app's start, billing answered unpaid: the premium prompt every tenth
 * screen start and its rewarded ad, the interstitial after every fourth discover filter, the grid's ad rows,
 * and the events the menu sends, as the tracker names them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class AdsTest {
    private MainActivity main;

    @Before
    public void startUnpaid() {
        // Clearing the ad counters before the app starts makes every test count screen starts and
        // quota from zero.
        AdCounters.INSTANCE.getPrefs().edit().clear().commit();
        main = Host.startApp();
        // Everything ad-related depends on the premium answer, so the test waits until billing
        // stops loading and then requires it to be unpaid.
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        assertFalse(PremiumBilling.premiumState.isPremium);
        // Events and shown ads from the app's start are dropped, so each assertion sees only what
        // the test itself triggered.
        FirebaseAnalytics.loggedEvents.clear();
        HouseAds.shown.clear();
    }

    @Test
    public void theTenthScreenStartBringsThePromptWhoseRewardedAdAddsTenToTheQuota() {
        // This wait comes before the ten starts, so it already holds when the tenth start's prompt
        // is closed.
        Host.waitFor("a rewarded ad", () -> RewardedAdManager.rewardedAd.a());
        // Starts 1 to 9 must add no fragment. Start 10 must bring the prompt as the screen's first
        // fragment.
        for (int start = 1; start <= 10; start++) {
            Host.tap(main.findViewById(R.id.drawerWatchlistText));
            ActivityController<WatchlistActivity> screen =
                    Robolectric.buildActivity(WatchlistActivity.class, Host.started(main)).setup();
            // Idling the main looper for 200 ms lets any prompt fragment be added before the
            // fragment list is read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            List<Fragment> shown = screen.get().getSupportFragmentManager().getFragments();
            if (start < 10) {
                assertTrue("no prompt at start " + start, shown.isEmpty());
                // Each screen that shows no prompt is backed out of and destroyed, so the next
                // pass starts a fresh one.
                screen.get().onBackPressed();
                screen.pause().stop().destroy();
                continue;
            }
            PremiumPromptDialog prompt = (PremiumPromptDialog) shown.get(0);
            float density = main.getResources().getDisplayMetrics().density;
            // The width is compared in pixels. For example, at density 2 the window must be at
            // least 560 px wide.
            assertTrue("the prompt is 280dp wide", prompt.getDialog().getWindow().getDecorView().getWidth() >= 280 * density);
            assertEquals(1, ((TextView) prompt.getView().findViewById(R.id.negativeButton)).getLineCount());
            // Closing the prompt on the tenth start is what leads to the rewarded ad. The loop
            // ends here, so there is no eleventh start.
            Host.tap(prompt.getView().findViewById(R.id.closeButton));
        }
        Host.waitFor("the rewarded ad", () -> !HouseAds.shown.isEmpty());
        // Exactly one ad was shown, and it is the rewarded unit.
        assertEquals(Collections.singletonList("YOUR_REWARDED_AD_UNIT_ID"), HouseAds.shown);
        // From the cleared 0, the reward raised both the limit and the remaining count to 10, and
        // the reward event was logged once.
        assertEquals(10, AdCounters.INSTANCE.getPrefs().getInt("quotaLimit", 0));
        assertEquals(10, AdCounters.INSTANCE.getPrefs().getInt("quotaRemaining", 0));
        assertEquals(1, Host.logged("ads_rewarded_ad_reward_received"));
    }

    @Test
    public void theFourthDiscoverFilterShowsTheInterstitial() {
        Host.waitFor("an interstitial ad", () -> RewardedAdManager.interstitialAd.a());
        // The emptiness check runs before each filter, including the fourth. The interstitial
        // therefore shows only after the fourth filter result returns.
        for (int filter = 1; filter <= 4; filter++) {
            assertEquals("no interstitial before filter " + filter, Collections.emptyList(), HouseAds.shown);
            Host.tap(main.findViewById(R.id.drawerDiscoverText));
            // The drawer tap starts discover for a result. The test opens that activity from the
            // captured intent.
            ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
            DiscoverActivity discover = Host.open(DiscoverActivity.class, request.intent);
            Host.tap(discover.findViewById(R.id.nextButton));
            ShadowActivity result = shadowOf(discover);
            // Handing the discover screen's result code and intent back to the main screen is what
            // counts a filter.
            shadowOf(main).receiveResult(request.intent, result.getResultCode(), result.getResultIntent());
        }
        assertEquals(Collections.singletonList("YOUR_INTERSTITIAL_AD_UNIT_ID"), HouseAds.shown);
    }

    @Test
    public void theGridsAdRowsShowTheHouseAd() {
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // Scrolling to position 4 lays out the rows where an ad row can appear.
        grid.scrollToPosition(4);
        Host.waitFor("an ad row", () -> !Host.texts(grid, R.id.ad_headline).isEmpty());
        // The first ad row's headline and call to action must equal HouseAds' own texts.
        assertEquals(HouseAds.headline, Host.texts(grid, R.id.ad_headline).get(0));
        assertEquals(HouseAds.callToAction, Host.texts(grid, R.id.ad_call_to_action).get(0));
    }

    @Test
    public void theMenuClickReachesTheTrackerAsClickBurgerMenuWithPremiumFalse() {
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.waitFor("the drawer's event", () -> Host.logged("click_burger_menu") == 1);
        Bundle params = params("click_burger_menu");
        // The menu event carries exactly one parameter, premium, which is false because billing
        // answered unpaid.
        assertEquals(1, params.size());
        assertEquals(false, params.get("premium"));
    }

    /** The tracker takes ':' out of names, keys and String values and spaces become '_'; numbers pass as is. */
    @Test
    public void theTrackerNormalisesNamesKeysAndTextValues() {
        Host.tap(main.findViewById(R.id.drawerMoviesText));
        Host.waitFor("the new results", () -> Host.logged("action_media_results") == 1);
        Bundle item = params("click_burger_menu_item");
        assertEquals("trending_movies", item.get("item"));
        assertEquals(false, item.get("premium"));
        Bundle results = params("action_media_results");
        // The page stays the number 1, while media_type keeps its text "Movie".
        assertEquals(1, results.get("page"));
        assertEquals("Movie", results.get("media_type"));
    }

    /** The parameters of the last logged event of this name. */
    private static Bundle params(String name) {
        // Every event is scanned and later matches overwrite earlier ones, so the last one wins.
        // The assertion fails with the event's name when none matched.
        Bundle params = null;
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.loggedEvents) {
            if (event.name.equals(name)) {
                params = event.params;
            }
        }
        assertTrue(name + " was logged", params != null);
        return params;
    }
}
