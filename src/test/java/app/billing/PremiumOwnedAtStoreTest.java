/*
 * Checks a start with no stored isPremium flag while the store already owns premium_1. Once
 * billing stops loading, premium must be set in memory and written to the ad_counters preferences.
 * The UI must reflect it too, with the drawer's Premium row gone and no ad rows in the grid.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import billing.PlayStoreStandIn;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** A start with no stored flag while the store owns premium_1 (e.g. a new install): billing restores premium. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = PlayStoreStandIn.AtAppStart.class)
public class PremiumOwnedAtStoreTest {

    @BeforeClass
    public static void ownPremium() {
        // Granted in @BeforeClass so the ownership is in place before the application the runner
        // creates for the test queries its purchases.
        PlayStoreStandIn.grantPremium();
    }

    @Test
    public void billingFindsTheOwnedPurchaseAndStoresPremium() {
        MainActivity main = Host.startApp();
        // Premium is only known after billing answers, so without this wait the assertions below
        // would race the query.
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        assertTrue(PremiumBilling.premiumState.isPremium);
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("ad_counters", 0)
                .getBoolean("isPremium", false));
        assertEquals(View.GONE, main.findViewById(R.id.drawerPremium).getVisibility());
        assertEquals(0, Premium.adRows(main));
    }
}
