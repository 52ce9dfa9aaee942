/*
 * Drives the Discover screen from the main screen and follows what its result does to the main
 * grid and the filter bar. open taps a view on main, takes the activity-for-result request that
 * tap started, and builds DiscoverActivity from that intent. returnFrom hands the finished
 * screen's result code and intent back to main through its shadow, so main's result handling runs.
 * The tests cover four cases: applying a filter, cancelling it back to trending, reopening it from
 * the bar and leaving with back, and a filter with no matches.
 */
package com.brisatia.pearl.discover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.PremiumBilling;
import app.media.model.MediaItem;
import app.medialist.MediaAdapter;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** Discover: build a filter, apply it to the main grid, reopen it from the bar, cancel it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class DiscoverTest {
    /**
     * Set by start before each test; every helper reads the grid and bar from this instance.
     */
    private MainActivity main;
    /**
     * The request from the latest open. returnFrom answers it, so each returnFrom must follow the
     * open of that same Discover screen.
     */
    private ShadowActivity.IntentForResult request;

    @Before
    public void start() {
        main = Host.startApp();
        // The test waits for billing to stop loading first. Then it clears the analytics events,
        // so counts such as action_discover_search only see events this test causes.
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        FirebaseAnalytics.loggedEvents.clear();
    }

    /** Taps a view (below root) that shows the text. */
    private static void tapText(View root, String text) {
        List<View> found = new ArrayList<>();
        // findViewsWithText fills an ArrayList<View>, and the double cast passes found as that
        // list. Its text match is a case-insensitive substring match, so longer labels can be
        // caught too.
        root.findViewsWithText((ArrayList<View>) (List<?>) found, text, View.FIND_VIEWS_WITH_TEXT);
        // Only labels equal to the text are kept. Exactly one must remain, otherwise the assertion
        // fails with the text as its message.
        found.removeIf(view -> !((TextView) view).getText().toString().equals(text));
        assertEquals(text, 1, found.size());
        Host.tap(found.get(0));
    }

    /**
     * Reads each direct child of holder as a TextView, in child order. With selectedOnly set, only
     * children whose isSelected() is true are read; any child that is not a TextView throws
     * ClassCastException.
     */
    private static List<String> texts(ViewGroup holder, boolean selectedOnly) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < holder.getChildCount(); i++) {
            if (!selectedOnly || holder.getChildAt(i).isSelected()) {
                texts.add(((TextView) holder.getChildAt(i)).getText().toString());
            }
        }
        return texts;
    }

    private DiscoverActivity open(int id) {
        Host.tap(main.findViewById(id));
        // Taking the request here consumes it from main's shadow, and returnFrom reuses its intent
        // when delivering the result.
        request = shadowOf(main).getNextStartedActivityForResult();
        return Host.open(DiscoverActivity.class, request.intent);
    }

    /** Chooses TV, Comedy and Drama, types "Fr" (a keyboard's capital first), picks French, Next: the main grid gets the result. */
    private DiscoverActivity chooseFrenchTvComedyDrama(DiscoverActivity discover) {
        Host.tap(discover.findViewById(R.id.tvButton));
        tapText(discover.findViewById(R.id.genresLayoutHolder), "Comedy");
        tapText(discover.findViewById(R.id.genresLayoutHolder), "Drama");
        EditText field = discover.findViewById(R.id.addLanguageEditText);
        // The query is entered as two appends, one character per change, with a capital first as
        // typed on a keyboard.
        field.append("F");
        field.append("r");
        // After the pause, the language list must hold French and nothing else before French is
        // tapped.
        Host.idle(100);
        assertEquals(Collections.singletonList("French"), texts(discover.findViewById(R.id.languageRecyclerView), false));
        tapText(discover.findViewById(R.id.languageRecyclerView), "French");
        Host.tap(discover.findViewById(R.id.nextButton));
        returnFrom(discover);
        // grid() reads the adapter's items, so this wait ends only once the discover answer has
        // reached main's adapter.
        Host.waitFor("the discover results", () -> grid().contains("La Maison Dubreuil"));
        return discover;
    }

    /** Discover has finished: its result goes back to the main screen. */
    private void returnFrom(DiscoverActivity discover) {
        // Discover must have called finish(); its result code and intent are then read from its
        // shadow and delivered to main.
        assertTrue(discover.isFinishing());
        shadowOf(main).receiveResult(request.intent, shadowOf(discover).getResultCode(), shadowOf(discover).getResultIntent());
    }

    private List<String> grid() {
        List<String> rows = new ArrayList<>();
        // Maps adapter items in adapter order: a movie maps to its title, a TV show to its name,
        // and any other item to "ad".
        for (Object item : ((MediaAdapter) main.<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getMedias()) {
            rows.add(item instanceof MediaItem.Movie ? ((MediaItem.Movie) item).getTitle()
                    : item instanceof MediaItem.Tv ? ((MediaItem.Tv) item).getName() : "ad");
        }
        return rows;
    }

    private String bar() {
        return main.<TextView>findViewById(R.id.filterRepresentation).getText().toString();
    }

    @Test
    public void theChosenFilterFillsTheGridAndCancelGoesBackToTrending() {
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        DiscoverActivity discover = open(R.id.drawerDiscoverText);
        assertTrue(discover.findViewById(R.id.moviesButton).isSelected());
        // Opened from the drawer with no earlier filter, Discover starts on Movies, with English
        // as the only selected language.
        assertEquals(Collections.singletonList("English"), texts(discover.findViewById(R.id.languageLayoutHolder), true));

        chooseFrenchTvComedyDrama(discover);
        // The grid holds two TV shows followed by one item of neither type.
        assertEquals(Arrays.asList("La Maison Dubreuil", "Les Voisins de Lucie", "ad"), grid());
        assertEquals("Results for Comedy, Drama TV Shows in French", bar());
        assertEquals(View.VISIBLE, main.findViewById(R.id.filterBarCancel).getVisibility());
        // Exactly one search event is logged since start cleared the events.
        assertEquals(1, Host.logged("action_discover_search"));

        Host.tap(main.findViewById(R.id.filterBarCancel));
        // The test waits on both the bar text and a non-empty grid, so the grid is not read while
        // it still holds the old items or nothing.
        Host.waitFor("trending movies", () -> bar().equals("Results for Trending Movies") && !grid().isEmpty());
        List<String> movies = grid();
        // Once non-movie items are dropped, the whole first now-playing page must match in order,
        // not just a prefix.
        movies.removeIf("ad"::equals);
        assertEquals(Host.tmdb().titles("movie/now_playing?page=1"), movies);
        assertEquals(View.GONE, main.findViewById(R.id.filterBarCancel).getVisibility());
    }

    @Test
    public void theBarReopensDiscoverOnTheCurrentChoiceAndBackLeavesTheGridAsItWas() {
        Host.tap(main.findViewById(R.id.menuButtonImageview));
        chooseFrenchTvComedyDrama(open(R.id.drawerDiscoverText));
        // A snapshot of the filtered grid, compared after leaving the reopened screen with back.
        List<String> grid = grid();

        // Reopening from the bar's edit view must restore the applied choice: TV, Comedy and
        // Drama, and French.
        DiscoverActivity again = open(R.id.filterBarEdit);
        assertTrue(again.findViewById(R.id.tvButton).isSelected());
        assertEquals(Arrays.asList("Comedy", "Drama"), texts(again.findViewById(R.id.genresLayoutHolder), true));
        assertEquals(Collections.singletonList("French"), texts(again.findViewById(R.id.languageLayoutHolder), true));

        // Back still finishes the screen with a result, and main receives it; after 500 ms the
        // grid and bar must be unchanged.
        Host.tap(again.findViewById(R.id.backButton));
        returnFrom(again);
        Host.idle(500);
        assertEquals(grid, grid());
        assertEquals("Results for Comedy, Drama TV Shows in French", bar());
    }

    @Test
    public void aFilterWithoutResultsShowsTheErrorAnimation() {
        // Opened from the bar with no filter applied, Discover keeps its Movies and English
        // defaults; War and Western are added, and this combination yields no results.
        DiscoverActivity discover = open(R.id.filterBarEdit);
        tapText(discover.findViewById(R.id.genresLayoutHolder), "War");
        tapText(discover.findViewById(R.id.genresLayoutHolder), "Western");
        Host.tap(discover.findViewById(R.id.nextButton));
        returnFrom(discover);
        View error = main.findViewById(R.id.errorAnimation);
        Host.waitFor("the error animation", () -> error.getVisibility() == View.VISIBLE);
        // The grid is empty, with no "ad" item either.
        assertEquals(Collections.emptyList(), grid());
        assertEquals("Results for War, Western Movies in English", bar());
    }
}
