/*
 * Starts the app on a 360x640 dp screen and checks two things: the main grid's titles are, in
 * order, the leading titles of the first now-playing page that Host.tmdb() answers, and the filter
 * bar reads "Results for Trending Movies".
 */
package com.brisatia.pearl;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The app's start: against the TMDB stand-in, the grid shows the first page of now-playing movies. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class StartTest {

    @Test
    public void theGridShowsTheFirstPageOfTheCatalogue() {
        MainActivity activity = Host.startApp();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        List<String> shown = Host.texts(grid, R.id.title);
        List<String> firstPage = Host.tmdb().titles("movie/now_playing?page=1");
        // This is a prefix check: subList(0, shown.size()) lets the grid hold fewer titles than
        // the page, but each shown title must match the page's title at the same position.
        assertEquals(firstPage.subList(0, shown.size()), shown);
        assertEquals("Results for Trending Movies",
                ((android.widget.TextView) activity.findViewById(R.id.filterRepresentation)).getText().toString());
    }
}
