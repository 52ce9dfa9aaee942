/*
 * Checks the main screen's loading and error states when TMDB cannot answer. The test frees the
 * local TMDB server's port and holds it with a socket that accepts but never replies, then opens
 * MainActivity and expects the loading animation. Closing that socket lets the request fail, and
 * the error animation must then replace the loading one over an empty grid.
 */
package app.medialist;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import java.net.InetAddress;
import java.net.ServerSocket;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The main screen without TMDB (its own class: the stand-in stays stopped). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class MainScreenOfflineTest {

    @Test
    public void theLoadingAnimationShowsWhileTmdbIsSilentThenTheErrorAnimationWhenItIsGone() throws Exception {
        // The port is read before stop() so the silent socket can take the address the app is
        // pointed at.
        int port = Host.tmdb().port();
        Host.tmdb().stop();
        MainActivity activity;
        // A socket that takes the connection and never answers: the first page stays loading.
        try (ServerSocket silent = new ServerSocket(port, 50, InetAddress.getLoopbackAddress())) {
            activity = Host.open(MainActivity.class, new Intent(Intent.ACTION_MAIN));
            View loading = activity.findViewById(R.id.loadingAnimation);
            Host.waitFor("the loading animation", () -> loading.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, activity.findViewById(R.id.errorAnimation).getVisibility());
        }
        // The try block has closed the socket here, so the pending request ends without an answer.
        View error = activity.findViewById(R.id.errorAnimation);
        Host.waitFor("the error animation", () -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, activity.findViewById(R.id.loadingAnimation).getVisibility());
        assertEquals(0, activity.<androidx.recyclerview.widget.RecyclerView>findViewById(R.id.recyclerView)
                .getAdapter().getItemCount());
    }
}
