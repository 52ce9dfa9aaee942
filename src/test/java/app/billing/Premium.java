package app.billing;

import static org.junit.Assert.assertFalse;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;

/** What the premium tests share: a user's purchase from the drawer, and the grid's ad rows. */
final class Premium {
    private Premium() {}

    /** Opens the drawer, taps its Premium row and the prompt's positive button. */
    static void purchaseFromTheDrawer(MainActivity main) {
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.tap(main.findViewById(R.id.drawerPremiumText));
        Fragment prompt = main.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName());
        Host.tap(prompt.requireView().findViewById(R.id.positiveButton));
        assertFalse("the prompt closed", prompt.isAdded());
    }

    /** How many rows of the grid's list are ads. */
    static int adRows(MainActivity main) {
        RecyclerView.Adapter<?> list = ((RecyclerView) main.findViewById(R.id.recyclerView)).getAdapter();
        int ads = 0;
        for (int i = 0; i < list.getItemCount(); i++) {
            ads += list.getItemViewType(i) == 2 ? 1 : 0;
        }
        return ads;
    }
}
