/*
 * Checks what happens when billing never answers. Unlike the other Robolectric tests, its
 * configuration adds no billing shadow.
 */
package app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;
import app.billing.PremiumBilling;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Without a Play Store billing never answers and stays loading: events then go out without the premium flag
 * (not as premium=false), and the grid gets no ad rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp")
public class BillingLoadingTest {

    @Test
    public void whileBillingLoadsEventsLeaveOutPremiumAndTheGridHasNoAds() {
        MainActivity main = Host.startApp();
        // Billing must still be loading, or the rest of the test would not cover this case.
        assertTrue(PremiumBilling.premiumState.loading);
        FirebaseAnalytics.loggedEvents.clear();
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.waitFor("the drawer's event", () -> Host.logged("click_burger_menu") == 1);
        // Every event logged after the menu tap must lack the premium key entirely.
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.loggedEvents) {
            assertFalse(event.name + " leaves premium out", event.params.containsKey("premium"));
        }
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The grid holds just the 20 first-page rows, each with view type 0, so no ad row is mixed
        // in while billing loads.
        assertEquals(20, grid.getAdapter().getItemCount());
        for (int i = 0; i < 20; i++) {
            assertEquals("a movie row, no ad, at " + i, 0, grid.getAdapter().getItemViewType(i));
        }
    }
}
