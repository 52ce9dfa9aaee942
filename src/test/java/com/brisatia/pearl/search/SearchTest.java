/*
 * Opens the search screen from the intent that main's search tap starts, and checks several cases:
 * rows per kind, popularity order, taps into the detail screens, a query with no results, and
 * recreation. search() sets the text, waits, presses done, then waits for a recorded request and
 * the loading view to go. rows() flattens each section into "title: item, item". Each test clears
 * recorded requests before searching, so request counts cover only its own search.
 */
package com.brisatia.pearl.search;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.media.model.MediaItem;
import app.search.Person;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Search: a query from the main screen's search button, its rows, a tap on each kind, no results. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class SearchTest {
    /**
     * Captured in start after the tap; each test builds its own SearchActivity from it.
     */
    private Intent searchIntent;

    @Before
    public void start() {
        MainActivity main = Host.startApp();
        Host.tap(main.findViewById(R.id.search));
        searchIntent = Host.started(main);
        // Events are cleared after main has started, so action_search_query counts only the test's
        // searches.
        FirebaseAnalytics.loggedEvents.clear();
    }

    /** Types the query and presses the keyboard's done action; waits until the loading view is gone. */
    private static void search(SearchActivity search, String query) {
        EditText field = search.findViewById(R.id.queryEditText);
        field.setText(query);
        Host.idle(600);
        field.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The wait also requires at least one recorded request, so a loading view that is GONE
        // before the search begins cannot end it early.
        Host.waitFor("the results of " + query, () -> !Host.tmdb().requests().isEmpty()
                && search.findViewById(R.id.loadingAnimation).getVisibility() == View.GONE);
    }

    /** Each row as "title: item, item", in order. */
    private static List<String> rows(SearchActivity search) {
        ViewGroup holders = search.findViewById(R.id.listsHolders);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < holders.getChildCount(); i++) {
            View row = holders.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.title)).getText() + ": "
                    + String.join(", ", Host.texts(row.findViewById(R.id.recyclerView), R.id.title)));
        }
        return rows;
    }

    /** Taps the first item of the row-th row; returns the item the screen it opened was given. */
    private static Object tapFirst(SearchActivity search, int row, Class<?> screen, String key) {
        // row indexes the children of listsHolders, in the same order rows() reports them.
        RecyclerView items = ((ViewGroup) search.findViewById(R.id.listsHolders)).getChildAt(row).findViewById(R.id.recyclerView);
        Host.tap(items.getChildAt(0));
        Intent opened = Host.started(search);
        assertEquals(screen.getName(), opened.getComponent().getClassName());
        // The caller casts the parcelable found under key: Tv or Movie for the details screen,
        // Person for the person screen.
        return opened.getParcelableExtra(key);
    }

    @Test
    public void aQueryShowsOneRowPerKindAndEachTapOpensItsScreen() {
        SearchActivity search = Host.open(SearchActivity.class, searchIntent);
        Host.tmdb().clearRequests();
        search(search, "marlow");
        // One row per kind, each with its one match: TV first, then movies, then people.
        assertEquals(Arrays.asList("TV Shows: Marlow Bay", "Movies: The Marlow Inheritance", "People: Jonas Marlow"), rows(search));
        assertEquals(View.GONE, search.findViewById(R.id.noResultsFoundHolder).getVisibility());
        assertEquals(1, Host.logged("action_search_query"));

        // Each row's first item must reach its screen with the expected id: 2001 for the show,
        // 1002 for the movie, 3001 for the person.
        assertEquals(2001, ((MediaItem.Tv) tapFirst(search, 0, MediaDetailsActivity.class, "ARGS_SELECTED_MOVIE_KEY")).getId());
        assertEquals(1002, ((MediaItem.Movie) tapFirst(search, 1, MediaDetailsActivity.class, "ARGS_SELECTED_MOVIE_KEY")).getId());
        assertEquals(3001, ((Person) tapFirst(search, 2, PersonDetailsActivity.class, "ARGS_PERSON")).getId());

        Host.tmdb().clearRequests();
        // A query with no matches shows noResultsFoundHolder and leaves listsHolders with no rows.
        search(search, "zzqqxx");
        assertEquals(View.VISIBLE, search.findViewById(R.id.noResultsFoundHolder).getVisibility());
        assertEquals(0, rows(search).size());
    }

    /** The server lists Gallows Creek (18.9) first, as its title starts with "ga": popularity still orders. */
    @Test
    public void rowsAndTheirItemsGoMostPopularFirst() {
        SearchActivity search = Host.open(SearchActivity.class, searchIntent);
        Host.tmdb().clearRequests();
        search(search, "ga");
        // Within each row, items are ordered by popularity, not by the server's listing. Gallows
        // Creek therefore follows Kaze no Tegami even though the server returns it first.
        assertEquals(Arrays.asList("TV Shows: Bora Garden, Brigade Vauclair", "Movies: Kaze no Tegami, Gallows Creek",
                "People: Ilse Varga"), rows(search));
    }

    @Test
    public void theQuerySurvivesRecreation() {
        // An ActivityController is used rather than Host.open, so recreate() can destroy and
        // rebuild this same activity.
        ActivityController<SearchActivity> controller = Robolectric.buildActivity(SearchActivity.class, searchIntent).setup();
        Host.tmdb().clearRequests();
        search(controller.get(), "marlow");
        // Requests are cleared after the first search. The recreated screen must show the three
        // rows and the query again, from exactly one new request.
        Host.tmdb().clearRequests();
        controller.recreate();
        Host.waitFor("the rows again", () -> rows(controller.get()).size() == 3);
        assertEquals("marlow", controller.get().<EditText>findViewById(R.id.queryEditText).getText().toString());
        assertEquals(1, Host.tmdb().requests().size());
    }
}
