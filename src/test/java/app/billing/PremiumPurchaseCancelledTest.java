/*
 * Drives an unpaid start and a purchase the store cancels. With nothing owned, billing settles
 * non-premium, the drawer's Premium row shows and the grid holds four ad rows. A purchase from the
 * drawer must then open exactly one purchase screen and log one action_purchase_finished event
 * marked cancelled. It must leave the in-memory state, the stored isPremium flag, the row and the
 * ad rows as they were.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import billing.PlayStoreStandIn;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** An unpaid start (the store owns nothing): ads and the Premium row show; a purchase the store cancels changes nothing. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = PlayStoreStandIn.AtAppStart.class)
public class PremiumPurchaseCancelledTest {

    @Test
    public void anUnpaidStartShowsAdsAndACancelledPurchaseLeavesItUnpaid() {
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        MainActivity main = Host.startApp();
        assertFalse(PremiumBilling.premiumState.isPremium);
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawerPremium).getVisibility());
        assertEquals(4, Premium.adRows(main));

        // Cleared so the last logged event read below, and the count of one being waited for,
        // belong to this purchase alone.
        FirebaseAnalytics.loggedEvents.clear();
        Premium.purchaseFromTheDrawer(main);
        // The purchase flow ends asynchronously; waiting for its single finish event makes the
        // checks after it see the settled state.
        Host.waitFor("the purchase's end", () -> Host.logged("action_purchase_finished") == 1);
        assertEquals(1, PlayStoreStandIn.current().purchaseScreens());
        assertEquals("action_purchase_finished {result=cancelled, premium=false}",
                FirebaseAnalytics.loggedEvents.get(FirebaseAnalytics.loggedEvents.size() - 1).toString());
        // Both flags false means billing returned to a settled non-premium state rather than
        // staying in loading.
        assertFalse(PremiumBilling.premiumState.isPremium || PremiumBilling.premiumState.loading);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("ad_counters", 0)
                .getBoolean("isPremium", false));
        assertEquals(View.VISIBLE, main.findViewById(R.id.drawerPremium).getVisibility());
        assertEquals(4, Premium.adRows(main));
    }
}
