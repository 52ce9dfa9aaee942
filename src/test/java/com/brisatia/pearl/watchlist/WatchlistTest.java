/*
 * Drives the app under Robolectric at a 360x640dp screen, with billing set up by the AtAppStart
 * shadow. Each test starts the main screen and taps through it. Each screen a tap opens is built
 * from the intent that Host.started returns. The watchlist state lives in the
 * WatchlistStorage.INSTANCE singleton, so details screens and the watchlist screen see the same
 * list. The first test checks it both in storage and on screen.
 */
package com.brisatia.pearl.watchlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.cache.WatchlistStorage;
import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Titles added on their details screens show in the drawer's watchlist; one removed there is gone. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class WatchlistTest {

    /** Opens the details screen from a started intent and taps its watchlist button. */
    static ActivityController<MediaDetailsActivity> toggleOnDetails(Intent details) {
        // setup() runs the activity through create, start and resume. The button is looked up only
        // after waitFor sees it, so the tap never goes to a null view.
        ActivityController<MediaDetailsActivity> controller = Robolectric.buildActivity(MediaDetailsActivity.class, details).setup();
        Host.waitFor("the details screen", () -> controller.get().findViewById(R.id.watchlistButton) != null);
        Host.tap(controller.get().findViewById(R.id.watchlistButton));
        return controller;
    }

    /**
     * Reads the watchlist from storage, not from the views, mapped to titles in stored order.
     * Tests poll it with waitFor rather than reading it once.
     */
    static List<String> storedTitles() {
        return Arrays.asList(WatchlistStorage.INSTANCE.getWatchlist().stream().map(CoroutineUtils::getTitle).toArray(String[]::new));
    }

    @Test
    public void twoTitlesAddedShowInTheWatchlistAndOneRemovedIsGone() {
        MainActivity main = Host.startApp();
        RecyclerView grid = main.findViewById(R.id.recyclerView);
        // The first two titles on the main grid are the expected watchlist, in add order. The grid
        // must show at least two items, or subList throws.
        List<String> firstTwo = Host.texts(grid, R.id.title).subList(0, 2);
        for (int i = 0; i < 2; i++) {
            Host.tap(grid.getChildAt(i));
            // Each details screen is torn down before the next grid tap, so only one details
            // activity is alive at a time.
            toggleOnDetails(Host.started(main)).pause().stop().destroy();
        }
        // The test waits until storage holds both titles before opening the watchlist, so the grid
        // is read against a complete list.
        Host.waitFor("both adds written", () -> storedTitles().size() == 2);

        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.tap(main.findViewById(R.id.drawerWatchlistText));
        // The drawer tap only starts an intent; the test builds the watchlist activity from that
        // intent itself.
        ActivityController<WatchlistActivity> controller =
                Robolectric.buildActivity(WatchlistActivity.class, Host.started(main)).setup();
        WatchlistActivity watchlist = controller.get();
        RecyclerView posters = watchlist.findViewById(R.id.recyclerView);
        Host.waitFor("the watchlist grid", () -> posters.getChildCount() == 2);
        // The grid must list the two titles in the order they were added, for example [A, B].
        assertEquals(firstTwo, Host.texts(posters, R.id.title));

        // Tap the first: its details open; remove it there and come back: one left.
        Host.tap(posters.getChildAt(0));
        Intent details = Host.started(watchlist);
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        // The details intent must carry the tapped poster's item under the key
        // ARGS_SELECTED_MOVIE_KEY.
        assertEquals(firstTwo.get(0), CoroutineUtils.getTitle((MediaItem) details.getParcelableExtra("ARGS_SELECTED_MOVIE_KEY")));
        // Stopping the watchlist first mirrors it going behind the details screen. The second
        // toggle on a title already listed removes it.
        controller.pause().stop();
        toggleOnDetails(details).get().finish();
        // After this return the grid is expected to show one poster without rebuilding the
        // activity.
        controller.restart().start().resume();
        Host.waitFor("the watchlist grid again", () -> posters.getChildCount() == 1);
        // [A, B] minus A leaves [B].
        assertEquals(firstTwo.subList(1, 2), Host.texts(posters, R.id.title));
    }

    @Test
    public void anEmptyWatchlistShowsAnEmptyGridAndBackClosesIt() {
        MainActivity main = Host.startApp();
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        Host.tap(main.findViewById(R.id.drawerWatchlistText));
        WatchlistActivity watchlist = Host.open(WatchlistActivity.class, Host.started(main));
        RecyclerView posters = watchlist.findViewById(R.id.recyclerView);
        // There is no count to poll for on an empty grid, so the test idles 300 ms before
        // checking.
        Host.idle(300);
        assertEquals(0, posters.getAdapter().getItemCount());
        Host.tap(watchlist.findViewById(R.id.backButton));
        // The back button finishes the watchlist activity.
        assertTrue(watchlist.isFinishing());
    }
}
