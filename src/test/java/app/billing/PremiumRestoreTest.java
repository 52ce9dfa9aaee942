/*
 * Checks that a stored isPremium flag alone makes the app premium at start. The flag is written in
 * the hook PlayStoreStandIn runs before the app starts. premiumState must already be premium and
 * not loading before the main screen opens, and the screen must show no Premium row and no ad
 * rows.
 */
package app.billing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import org.robolectric.annotation.Config;

/** The start after a purchase: the stored isPremium flag makes the app premium at once, without the store. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = PlayStoreStandIn.AtAppStart.class)
public class PremiumRestoreTest {

    @BeforeClass
    public static void storePremium() {
        // Written through the pre-start hook so the flag exists when the application reads its
        // preferences; commit() makes the write synchronous.
        PlayStoreStandIn.beforeAppStart(app -> app.getSharedPreferences("ad_counters", 0).edit()
                .putBoolean("isPremium", true).commit());
    }

    @Test
    public void theStoredFlagRestoresPremiumAtStart() {
        // Asserted before startApp and without any wait, so premium must come from the stored flag
        // and not from a later store answer.
        assertTrue(PremiumBilling.premiumState.isPremium);
        assertFalse(PremiumBilling.premiumState.loading);
        MainActivity main = Host.startApp();
        assertEquals(View.GONE, main.findViewById(R.id.drawerPremium).getVisibility());
        assertEquals(0, Premium.adRows(main));
    }
}
