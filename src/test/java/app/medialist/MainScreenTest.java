/*
 * Drives MainActivity under Robolectric against the local TMDB server from Host and checks the
 * trending grid with its paging and ad rows, the drawer and the screens its items start, switching
 * between TV shows and movies, and deep links. Tests start the app through Host and poll with
 * Host.waitFor while the main looper runs, because TMDB and billing answers arrive from other
 * threads. The static helpers turn the adapter's items into title lists, read the list view
 * model's state and read the filter bar's text.
 */
package app.medialist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.PremiumBilling;
import app.media.model.MediaItem;
import app.search.Person;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.discover.DiscoverActivity;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;
import com.brisatia.pearl.watchlist.WatchlistActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The main screen: the trending grid and its paging, the drawer, Trending TV / Movies, deep links. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class MainScreenTest {

    @Before
    public void clearEvents() {
        // loggedEvents is a static list shared by every test in the JVM, so it is emptied first
        // and Host.logged counts only this test's events.
        FirebaseAnalytics.loggedEvents.clear();
    }

    /** The grid's rows in order: titles / names, "ad" for a native-ad row. */
    static List<String> grid(MainActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // Reads the adapter's item list rather than the laid-out children, so rows scrolled out of
        // view count too.
        return rows(((MediaAdapter) grid.getAdapter()).getMedias());
    }

    /** List items as rows: titles / names, "ad" for a native ad. */
    static List<String> rows(List<?> items) {
        List<String> rows = new ArrayList<>();
        for (Object item : items) {
            // Anything neither a Movie nor a Tv becomes "ad": [Movie "A", an ad, Tv "B"] gives
            // ["A", "ad", "B"].
            rows.add(item instanceof MediaItem.Movie ? ((MediaItem.Movie) item).getTitle()
                    : item instanceof MediaItem.Tv ? ((MediaItem.Tv) item).getName() : "ad");
        }
        return rows;
    }

    static List<String> withoutAds(List<String> rows) {
        List<String> titles = new ArrayList<>(rows);
        titles.removeIf("ad"::equals);
        return titles;
    }

    static ListContract.State state(MainActivity activity) {
        // Finds the list fragment by its tag and reads its view model's current state; if the
        // fragment is not attached, the cast gives null and the call fails with a
        // NullPointerException.
        return ((MediaListFragment) activity.getSupportFragmentManager().findFragmentByTag(MediaListFragment.Companion.getTAG()))
                .getViewModel().getState();
    }

    static String bar(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.filterRepresentation)).getText().toString();
    }

    @Test
    public void scrollingToTheEndAppendsTheNextPageUntilTheLast() {
        MainActivity activity = Host.startApp();
        // Once billing has answered, the recorded TMDB requests are cleared, so the check at the
        // end sees only the requests that scrolling causes.
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        Host.tmdb().clearRequests();
        RecyclerView grid = activity.findViewById(R.id.recyclerView);
        // The expected list is both pages of the server's now_playing data, in order, without ad
        // rows.
        List<String> pages = new ArrayList<>(Host.tmdb().titles("movie/now_playing?page=1"));
        pages.addAll(Host.tmdb().titles("movie/now_playing?page=2"));

        View cell = grid.getChildAt(0);
        assertEquals(pages.get(0), ((TextView) cell.findViewById(R.id.title)).getText().toString());
        assertEquals("Action/Thriller", ((TextView) cell.findViewById(R.id.genres)).getText().toString());
        // The bar shows half the TMDB score: 6.6 gives 3.3.
        assertEquals(6.6f / 2, ((SimpleRatingBar) cell.findViewById(R.id.ratingBar)).getRating(), 0.001f);
        assertTrue("more pages after page 1", state(activity).hasMore);

        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Host.waitFor("page 2", () -> withoutAds(grid(activity)).size() == pages.size());
        assertEquals(pages, withoutAds(grid(activity)));
        assertEquals("ad", grid(activity).get(grid(activity).size() - 1));
        assertFalse("no more pages after the last", state(activity).hasMore);

        // A second scroll to the end must ask for nothing, since hasMore is now false.
        grid.scrollToPosition(grid.getAdapter().getItemCount() - 1);
        Host.idle(1000);
        List<String> later = new ArrayList<>();
        for (String request : Host.tmdb().requests()) {
            // Keeps the path and the page parameter: a request such as
            // movie/now_playing?x=1&page=2 becomes movie/now_playing page=2, so exactly one page-2
            // request may appear.
            later.add(request.replaceAll("\\?.*", "") + " " + request.replaceAll(".*[?&](page=\\d+).*", "$1"));
        }
        assertEquals(Arrays.asList("movie/now_playing page=2"), later);
    }

    @Test
    public void theDrawerOpensAndClosesAndEachItemStartsItsScreen() {
        MainActivity activity = Host.startApp();
        ShadowActivity shadow = shadowOf(activity);
        // The drawer is the hamburger's parent view, which is shown and hidden as a whole.
        View drawer = (View) activity.findViewById(R.id.drawerHamburger).getParent();
        assertNotEquals(View.VISIBLE, drawer.getVisibility());

        Host.tap(activity.findViewById(R.id.menuButtonImageview));
        // Waits for rotation 0 as well as shown, so a drawer still turning counts as not yet open.
        Host.waitFor("the drawer open", () -> drawer.isShown() && drawer.getRotation() == 0f);
        assertEquals("version 1.1.4", ((TextView) activity.findViewById(R.id.version)).getText().toString());
        Host.tap(activity.findViewById(R.id.drawerHamburger));
        Host.waitFor("the drawer closed", () -> !drawer.isShown());

        drawerItem(activity, R.id.drawerWatchlistText);
        // Host.started consumes the recorded start, so the next check sees only what follows.
        assertEquals(WatchlistActivity.class.getName(), Host.started(activity).getComponent().getClassName());

        drawerItem(activity, R.id.drawerDiscoverText);
        // Discover is started for a result, so its start is read from the for-result queue
        // together with its request code.
        ShadowActivity.IntentForResult discover = shadow.getNextStartedActivityForResult();
        assertEquals(DiscoverActivity.class.getName(), discover.intent.getComponent().getClassName());
        assertEquals(8190, discover.requestCode);

        drawerItem(activity, R.id.drawerPremiumText);
        // The premium prompt is a fragment tagged with MainActivity's class name, not a new
        // activity.
        assertNotNull("the premium prompt",
                activity.getSupportFragmentManager().findFragmentByTag(MainActivity.class.getName()));
    }

    /** Opens the drawer, taps the item, and waits until the item has closed the drawer. */
    private static void drawerItem(MainActivity activity, int id) {
        // Waits for the drawer to close after each item, so every call starts from a closed drawer
        // and the menu button's tap opens it again.
        View drawer = (View) activity.findViewById(R.id.drawerHamburger).getParent();
        Host.tap(activity.findViewById(R.id.menuButtonImageview));
        Host.waitFor("the drawer open", () -> drawer.isShown());
        Host.tap(activity.findViewById(id));
        Host.waitFor("the drawer closed after the item", () -> !drawer.isShown());
    }

    @Test
    public void trendingTvThenTrendingMoviesSwitchTheGridAndTheBar() {
        MainActivity activity = Host.startApp();
        // The ad rows checked below depend on the premium state, so billing must have answered
        // first.
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);

        drawerItem(activity, R.id.drawerTvText);
        List<String> tv = new ArrayList<>(Host.tmdb().titles("tv/popular?page=1"));
        // Polls for the first show's title rather than waiting a fixed time, since the TV page
        // comes from another thread.
        Host.waitFor("the TV grid", () -> grid(activity).contains(tv.get(0)));
        // Non-premium: an ad row at index 4 and one after the last show.
        tv.add(4, "ad");
        tv.add("ad");
        assertEquals(tv, grid(activity));
        assertEquals("Results for Trending TV Shows", bar(activity));

        drawerItem(activity, R.id.drawerMoviesText);
        List<String> movies = new ArrayList<>(Host.tmdb().titles("movie/now_playing?page=1"));
        Host.waitFor("the movie grid", () -> grid(activity).contains(movies.get(0)));
        // An ad row at 4, then every 7 rows (portrait), the fourth after the last movie.
        movies.add(4, "ad");
        // Indices count in the final list: rows 0-3 movies, 4 ad, 5-10 movies, 11 ad, 12-17
        // movies, 18 ad.
        movies.add(11, "ad");
        movies.add(18, "ad");
        movies.add("ad");
        assertEquals(movies, grid(activity));
        assertEquals("Results for Trending Movies", bar(activity));
    }

    @Test
    public void trendingTvChosenWhileTheMoviePageLoadsShowsOnlyTvShows() {
        // Starts the server first, since the view model below asks TMDB for the movie page as soon
        // as it is built.
        Host.tmdb();
        MediaListViewModelImpl model = new MediaListViewModelImpl();
        // One idle pass lets the model send its first movie request, which stays in flight while
        // the TV choice is made.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue("the movie page is on its way", model.getState().loading);
        model.showTrendingTv();
        List<String> tv = Host.tmdb().titles("tv/popular?page=1");
        Host.waitFor("a page", () -> !model.getState().loading && model.getState().items != null && !model.getState().items.isEmpty());
        // A further second gives a late movie page time to land; the assertion then proves it did
        // not replace the TV shows.
        Host.idle(1000);
        assertEquals(tv, withoutAds(rows(model.getState().items)));
        assertEquals(app.media.model.MediaType.TV, model.getState().filter.mediaType);
    }

    @Test
    public void aDeepLinkInTheStartIntentOpensThatItem() {
        // Each link's id is read back from the item the details screen receives: movie, TV show
        // and person in turn.
        assertEquals(1006, ((MediaItem.Movie) deepLink("movie/1006", MediaDetailsActivity.class).getExtras().get("ARGS_SELECTED_MOVIE_KEY")).getId());
        assertEquals(2001, ((MediaItem.Tv) deepLink("tv/2001", MediaDetailsActivity.class).getExtras().get("ARGS_SELECTED_MOVIE_KEY")).getId());
        assertEquals(3001, ((Person) deepLink("person/3001", PersonDetailsActivity.class).getExtras().get("ARGS_PERSON")).getId());
        // Each of the three opened links logs one deeplink_open event.
        assertEquals(3, Host.logged("deeplink_open"));
    }

    @Test
    public void aDeepLinkToAnUnknownIdOrWithoutAPathOpensNothing() {
        MainActivity activity = Host.open(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/movie/9999")));
        // Waits until the app has asked TMDB for id 9999; the half second after gives any screen
        // it might start time to appear.
        Host.waitFor("the lookup", () -> Host.tmdb().requests().stream().anyMatch(r -> r.startsWith("movie/9999")));
        Host.idle(500);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(0, Host.logged("deeplink_open"));

        // A link sent straight to the app, with no path at all.
        MainActivity bare = Host.open(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example")).setClass(activity, MainActivity.class));
        Host.idle(500);
        assertNull(shadowOf(bare).getNextStartedActivity());
        assertEquals(0, Host.logged("deeplink_open"));
    }

    @Test
    public void onlyTheSharedLinkPathsReachTheApp() {
        PackageManager packages = RuntimeEnvironment.getApplication().getPackageManager();
        // resolveActivity matches against the manifest's intent filters, so this checks the
        // declared link paths without starting anything.
        ResolveInfo movie = packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/movie/1002")), 0);
        assertEquals(MainActivity.class.getName(), movie.activityInfo.name);
        assertNull(packages.resolveActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/")), 0));
    }

    private static Intent deepLink(String path, Class<?> screen) {
        Host.tmdb();
        MainActivity activity = Host.open(MainActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/" + path)));
        // A one-slot array lets the lambda store the intent it polled, since locals used in
        // lambdas must be effectively final.
        Intent[] next = new Intent[1];
        Host.waitFor("the item's screen", () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        // After handling the link, the activity's intent no longer carries its data.
        assertNull("the link is used once", activity.getIntent().getData());
        assertEquals(screen.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
