/*
 * Runs MediaDetailsActivity and the screens it opens under Robolectric, building each expected
 * value from the same TMDB answers the app reads, fetched through Host.tmdb(). open() starts a
 * details screen for a parsed item and returns only once loaded() sees the crew, related titles
 * and trailer settled. Tests then read views from MediaDetailsFragment, tap them with Host.tap and
 * inspect the intents the shadow activity recorded. The watchlist file is shared storage, so it is
 * emptied before each test. FirebaseAnalytics.loggedEvents is cleared just before any action whose
 * events a test counts.
 */
package app.mediadetails;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.cache.WatchlistStorage;
import app.media.model.MediaItem;
import app.movies.card.CircularPosterView;
import app.search.Person;

import com.brisatia.pearl.Host;
import com.brisatia.pearl.R;
import com.brisatia.pearl.media_details.CrewActivity;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.media_related.RelatedMediaActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;
import com.brisatia.pearl.watchlist.WatchlistActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;


/**
 * The media details screens, run the way a user runs them against the TMDB stand-in: the details of a
 * movie and a TV show, trailer, watchlist, share, full cast, the similar-titles strip and pager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35, qualifiers = "w360dp-h640dp")
public class MediaDetailsTest {
  @Before
  public void clearWatchlist() {
    // Empties the watchlist file so each test starts with nothing in its watchlist, whatever an
    // earlier test stored.
    WatchlistStorage.INSTANCE.writeJsonFile("watchlist", new org.json.JSONArray());
  }

  /** The first now-playing movie, parsed as the main list parses it. */
  private static MediaItem.Movie movie() {
    return firstMovie("movie/now_playing?page=1");
  }

  /** The first result of a TMDB answer, parsed as a movie. */
  private static MediaItem.Movie firstMovie(String pathAndQuery) {
    // Takes element 0 of results; the call throws if the answer has no results array or the array
    // is empty.
    JsonObject first = Host.tmdb().answer(pathAndQuery).getAsJsonArray("results").get(0).getAsJsonObject();
    return new Gson().fromJson(first, MediaItem.Movie.class);
  }

  /** The first popular TV show, parsed as the main list parses it. */
  private static MediaItem.Tv tv() {
    JsonObject first = Host.tmdb().answer("tv/popular?page=1").getAsJsonArray("results").get(0).getAsJsonObject();
    return new Gson().fromJson(first, MediaItem.Tv.class);
  }

  /**
   * Puts the item in the intent and runs the full create-start-resume lifecycle with setup().
   * Because the method waits for loaded(), callers can read views and state without waiting again.
   * The controller is returned so a test can drive later lifecycle steps such as destroy.
   */
  private static ActivityController<MediaDetailsActivity> open(MediaItem media) {
    Intent intent = new Intent().putExtra(MediaDetailsActivity.ARGS_SELECTED_MOVIE_KEY, media);
    ActivityController<MediaDetailsActivity> controller =
        Robolectric.buildActivity(MediaDetailsActivity.class, intent).setup();
    MediaDetailsActivity activity = controller.get();
    Host.waitFor("the details to load", () -> loaded(activity));
    return controller;
  }

  private static MediaDetailsFragment fragment(MediaDetailsActivity activity) {
    // The details UI lives in the fragment held in fragment_holder; the result is null until the
    // activity has added it.
    return (MediaDetailsFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_holder);
  }

  private static boolean loaded(MediaDetailsActivity activity) {
    MediaDetailsFragment fragment = fragment(activity);
    // Before the fragment or its view exists there is no view model to read, so this counts as not
    // loaded.
    if (fragment == null || fragment.getView() == null) return false;
    DetailsContract.State state = fragment.getViewModel().getState();
    // Loaded means the related and crew lists are present and none of the crew, related or trailer
    // requests is still loading; the season count is not part of this, which is why the TV test
    // waits for it separately.
    return state.relatedMedia != null && state.getCrew() != null && !state.crewLoading
        && !state.relatedLoading && !state.trailerLoading;
  }

  private static String text(View root, int id) {
    return ((TextView) root.findViewById(id)).getText().toString();
  }

  private static List<String> texts(ViewGroup group) {
    List<String> texts = new ArrayList<>();
    // Casts every child to TextView, so any other kind of child throws.
    for (int i = 0; i < group.getChildCount(); i++) texts.add(((TextView) group.getChildAt(i)).getText().toString());
    return texts;
  }

  private static List<String> names(JsonArray items, String key) {
    List<String> names = new ArrayList<>();
    // Collects the string at key from each object in order; a missing key makes getAsString fail
    // with a NullPointerException.
    for (int i = 0; i < items.size(); i++) names.add(items.get(i).getAsJsonObject().get(key).getAsString());
    return names;
  }

  private static int loggedEvents(String name) {
    int count = 0;
    for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.loggedEvents) {
      if (event.name.equals(name)) count++;
    }
    return count;
  }

  @Test
  public void movieDetailsShowTextsGenresCastAndSimilarTitles() {
    MediaItem.Movie movie = movie();
    MediaDetailsActivity activity = open(movie).get();
    View root = fragment(activity).requireView();

    assertEquals(movie.getTitle(), text(root, R.id.title));
    assertEquals(movie.getOverview(), text(root, R.id.infoText));
    assertEquals(movie.getReleaseDate(), text(root, R.id.releaseDate));
    assertEquals(View.GONE, root.findViewById(R.id.numOfSeasons).getVisibility());
    List<String> genres = new ArrayList<>();
    // Maps each genre id to its name in the model's genre table, keeping the answer's order, which
    // is the order the genre texts must appear in.
    for (int id : movie.getGenreIds()) genres.add(app.media.model.Genres.findById(id).getName());
    assertEquals(genres, texts(root.findViewById(R.id.genresLayoutHolder)));

    // The cast strip shows the credits in their order, capped at the slots of the screen width.
    LinearLayout crew = root.findViewById(R.id.crewLayoutHolder);
    // Expected cast names, in the order the credits answer lists them.
    List<String> cast = names(Host.tmdb().answer("movie/" + movie.getId() + "/credits").getAsJsonArray("cast"), "name");
    // (360 dp - 100) / 100 = 2 slots on this screen.
    assertEquals(Math.min(2, cast.size()), crew.getChildCount());
    // The first card must carry the first credited name.
    CircularPosterView firstPerson = (CircularPosterView) crew.getChildAt(0);
    assertEquals(cast.get(0), text(firstPerson, R.id.mainTitle));
    assertEquals(View.VISIBLE, root.findViewById(R.id.crewTitle).getVisibility());

    // The similar strip is ordered by popularity, the most popular first.
    LinearLayout related = root.findViewById(R.id.relatedMediasLayoutHolder);
    // Reads the list the view model holds rather than the raw answer, because the strip is sorted;
    // its size must still equal the number of titles in the similar answer.
    List<? extends MediaItem> similar = fragment(activity).getViewModel().getState().relatedMedia;
    assertEquals(Host.tmdb().titles("movie/" + movie.getId() + "/similar").size(), similar.size());
    assertEquals(Math.min(2, similar.size()), related.getChildCount());
    // Checks each adjacent pair with >=, so popularities 9.1, 7.4, 7.4 pass and 7.4 before 9.1
    // fails.
    for (int i = 1; i < similar.size(); i++) {
      assertTrue(((MediaItem.Movie) similar.get(i - 1)).getPopularity() >= ((MediaItem.Movie) similar.get(i)).getPopularity());
    }
    assertEquals(((MediaItem.Movie) similar.get(0)).getTitle(), text(related.getChildAt(0), R.id.mainTitle));
  }

  @Test
  public void tvDetailsShowTheSeasonCount() {
    MediaItem.Tv show = tv();
    MediaDetailsActivity activity = open(show).get();
    View root = fragment(activity).requireView();
    // The season count comes from its own request, which loaded() does not cover, so it gets a
    // separate wait.
    Host.waitFor("the season count", () -> fragment(activity).getViewModel().getState().seasons != null);
    int seasons = Host.tmdb().answer("tv/" + show.getId()).get("number_of_seasons").getAsInt();
    assertEquals(show.getName(), text(root, R.id.title));
    assertEquals(show.getFirstAirDate(), text(root, R.id.releaseDate));
    // Only exactly one season gives the singular: 1 gives "1 Season", 3 gives "3 Seasons", and 0
    // gives "0 Seasons".
    assertEquals(seasons == 1 ? "1 Season" : seasons + " Seasons", text(root, R.id.numOfSeasons));
    assertEquals(View.VISIBLE, root.findViewById(R.id.numOfSeasons).getVisibility());
  }

  @Test
  public void watchTrailerOpensTheYouTubeAppWithTheTrailerKey() {
    MediaItem.Movie movie = movie();
    MediaDetailsActivity activity = open(movie).get();
    View root = fragment(activity).requireView();
    JsonArray videos = Host.tmdb().answer("movie/" + movie.getId() + "/videos").getAsJsonArray("results");
    String key = null;
    // Picks the first video whose type is Trailer and whose site is YouTube; the loop stops once
    // key is set, so later trailers are ignored.
    for (int i = 0; i < videos.size() && key == null; i++) {
      JsonObject video = videos.get(i).getAsJsonObject();
      if (video.get("type").getAsString().equals("Trailer") && video.get("site").getAsString().equals("YouTube")) {
        key = video.get("key").getAsString();
      }
    }
    // Fails early if the answer holds no such trailer, before the button is checked.
    assertNotNull(key);
    assertEquals(View.VISIBLE, root.findViewById(R.id.playTrailerButton).getVisibility());
    // Cleared so a size of exactly one afterwards means the tap logged one event.
    FirebaseAnalytics.loggedEvents.clear();

    Host.tap(root.findViewById(R.id.playTrailerButton));

    Intent started = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, started.getAction());
    // The trailer opens through the vnd.youtube: scheme with the key, not through a web URL.
    assertEquals(Uri.parse("vnd.youtube:" + key), started.getData());
    assertEquals(1, FirebaseAnalytics.loggedEvents.size());
  }

  @Test
  public void watchlistAddIsStoredShownAgainAndRemoved() {
    MediaItem.Movie movie = movie();
    ActivityController<MediaDetailsActivity> first = open(movie);
    View root = fragment(first.get()).requireView();
    assertFalse(fragment(first.get()).getViewModel().getState().getInWatchlist());

    Host.tap(root.findViewById(R.id.watchlistButton));
    // The in-memory flag flips on the tap itself, before the file is written.
    assertTrue(fragment(first.get()).getViewModel().getState().getInWatchlist());
    // The add is written on the storage thread.
    Host.waitFor("the watchlist file", () -> WatchlistStorage.INSTANCE.getWatchlist().size() == 1);
    MediaItem stored = WatchlistStorage.INSTANCE.getWatchlist().get(0);
    assertEquals(movie.getId(), ((MediaItem.Movie) stored).getId());
    assertEquals(movie.getTitle(), ((MediaItem.Movie) stored).getTitle());
    // Destroys the first screen so the reopen below builds a fresh activity that has to read the
    // flag back from storage.
    first.pause().stop().destroy();

    // The watchlist screen lists it.
    WatchlistActivity watchlist = Robolectric.buildActivity(WatchlistActivity.class).setup().get();
    // Runs pending main-looper work so the watchlist screen's list is filled before its item count
    // is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, ((RecyclerView) watchlist.findViewById(R.id.recyclerView)).getAdapter().getItemCount());

    // Reopened, the movie is still marked.
    ActivityController<MediaDetailsActivity> second = open(movie);
    // A new activity and view model showing true here proves the flag is rebuilt from the stored
    // file.
    assertTrue(fragment(second.get()).getViewModel().getState().getInWatchlist());

    Host.tap(fragment(second.get()).requireView().findViewById(R.id.watchlistButton));
    assertFalse(fragment(second.get()).getViewModel().getState().getInWatchlist());
    // Storage is read right after the removal tap with no wait, unlike the add above.
    assertTrue(WatchlistStorage.INSTANCE.getWatchlist().isEmpty());
  }

  @Test
  public void shareSendsTheDeepLinkThroughTheChooser() {
    MediaItem.Movie movie = movie();
    MediaDetailsActivity activity = open(movie).get();

    Host.tap(fragment(activity).requireView().findViewById(R.id.shareButton));

    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // The chooser wraps the actual ACTION_SEND intent in its EXTRA_INTENT extra.
    Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    assertEquals(Intent.ACTION_SEND, send.getAction());
    // Only containment is checked, so the shared text may carry more around the link.
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://deeplink.example/movie/" + movie.getId()));
  }

  @Test
  public void fullCrewListsTheCastAndATapOpensThePerson() {
    MediaItem.Movie movie = movie();
    MediaDetailsActivity activity = open(movie).get();

    // Two 100 dp cards fit a 360 dp screen, so the three-person cast keeps its "full cast" button.
    View fullCrewButton = fragment(activity).requireView().findViewById(R.id.fullCrewButton);
    assertEquals(View.VISIBLE, fullCrewButton.getVisibility());
    Host.tap(fullCrewButton);
    Intent crewIntent = shadowOf(activity).getNextStartedActivity();
    assertEquals(CrewActivity.class.getName(), crewIntent.getComponent().getClassName());
    // The crew screen receives the whole cast, not just the cards that fit on the details screen.
    ArrayList<Person> persons = crewIntent.getParcelableArrayListExtra("ARGS_PERSON_LIST");
    List<String> cast = names(Host.tmdb().answer("movie/" + movie.getId() + "/credits").getAsJsonArray("cast"), "name");
    assertEquals(cast.size(), persons.size());

    CrewActivity crew = Robolectric.buildActivity(CrewActivity.class, crewIntent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    RecyclerView list = crew.findViewById(R.id.recyclerView);
    assertEquals(cast.size(), list.getAdapter().getItemCount());
    // Child 0 is the first laid-out card, which matches adapter position 0 only while the list is
    // unscrolled.
    View firstCard = list.getChildAt(0);
    assertEquals(cast.get(0), text(firstCard, R.id.name));

    Host.tap(firstCard);
    Intent personIntent = shadowOf(crew).getNextStartedActivity();
    assertEquals(PersonDetailsActivity.class.getName(), personIntent.getComponent().getClassName());
    assertEquals(cast.get(0), ((Person) personIntent.getParcelableExtra("ARGS_PERSON")).getName());
  }

  @Test
  public void tappingACastCardOpensThePerson() {
    MediaDetailsActivity activity = open(movie()).get();
    LinearLayout crew = fragment(activity).requireView().findViewById(R.id.crewLayoutHolder);
    // The first card in the strip; its displayed name is compared with the person passed on below.
    CircularPosterView card = (CircularPosterView) crew.getChildAt(0);

    Host.tap(card);

    Intent personIntent = shadowOf(activity).getNextStartedActivity();
    assertEquals(PersonDetailsActivity.class.getName(), personIntent.getComponent().getClassName());
    assertEquals(text(card, R.id.mainTitle), ((Person) personIntent.getParcelableExtra("ARGS_PERSON")).getName());
  }

  @Test
  public void tappingASimilarTitleShowsItsDetails() {
    MediaDetailsActivity activity = open(movie()).get();
    LinearLayout related = fragment(activity).requireView().findViewById(R.id.relatedMediasLayoutHolder);
    // Taken from state before the tap, because the tap replaces the media being shown.
    MediaItem.Movie picked = (MediaItem.Movie) fragment(activity).getViewModel().getState().relatedMedia.get(0);

    Host.tap(related.getChildAt(0));

    // Waits for both a settled load and the title swap, because loaded() can already be true for
    // the previous title.
    Host.waitFor("the picked title", () -> loaded(activity)
        && text(fragment(activity).requireView(), R.id.title).equals(picked.getTitle()));
    assertEquals(picked, activity.getSelectedMedia());
  }

  @Test
  public void moreOpensThePagerAndAPickShowsItOnTheDetailsScreen() {
    MediaDetailsActivity activity = open(movie()).get();
    List<? extends MediaItem> similar = fragment(activity).getViewModel().getState().relatedMedia;
    // At least two titles are needed so that page 1 exists for the swipe below.
    assertTrue(similar.size() > 1);

    View moreButton = fragment(activity).requireView().findViewById(R.id.navigateToRelatedMoviesIconButton);
    assertEquals(View.VISIBLE, moreButton.getVisibility());
    Host.tap(moreButton);
    ShadowActivity.IntentForResult forResult = shadowOf(activity).getNextStartedActivityForResult();
    // The pager is started for a result; receiveResult below passes this same intent so the
    // details screen can match its request.
    assertEquals(1234, forResult.requestCode);
    assertEquals(RelatedMediaActivity.class.getName(), forResult.intent.getComponent().getClassName());

    // Built by hand from the captured intent, because Robolectric only records an activity started
    // for a result and does not launch it.
    RelatedMediaActivity pager = Robolectric.buildActivity(RelatedMediaActivity.class, forResult.intent).setup().get();
    shadowOf(Looper.getMainLooper()).idle();
    ViewPager viewPager = pager.findViewById(R.id.viewPager);
    assertEquals(similar.size(), viewPager.getAdapter().getCount());
    assertEquals(((MediaItem.Movie) similar.get(0)).getTitle(), text(viewPager.getChildAt(0), R.id.title));

    // A swipe is tracked.
    FirebaseAnalytics.loggedEvents.clear();
    // Switches without smooth scrolling so the page change and its tracking run during the idle
    // below.
    viewPager.setCurrentItem(1, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(1, FirebaseAnalytics.loggedEvents.size());

    // Picking the page returns it to the details screen.
    View page = null;
    // Pager children are not guaranteed to be in page order, so the wanted page is found by its
    // title rather than by index.
    for (int i = 0; i < viewPager.getChildCount(); i++) {
      View child = viewPager.getChildAt(i);
      if (text(child, R.id.title).equals(((MediaItem.Movie) similar.get(1)).getTitle())) page = child;
    }
    assertNotNull(page);
    // Tapping the page's details text must finish the pager with RESULT_OK and an intent carrying
    // the pick.
    Host.tap(page.findViewById(R.id.detailsText));
    assertTrue(pager.isFinishing());
    assertEquals(Activity.RESULT_OK, shadowOf(pager).getResultCode());
    Intent result = shadowOf(pager).getResultIntent();

    // Delivers the pager's result to the details screen under the request recorded earlier; the
    // wait then requires the second similar title to be shown.
    shadowOf(activity).receiveResult(forResult.intent, Activity.RESULT_OK, result);
    Host.waitFor("the picked title", () -> loaded(activity)
        && text(fragment(activity).requireView(), R.id.title).equals(((MediaItem.Movie) similar.get(1)).getTitle()));
  }

  @Test
  public void similarArrowOpensTheOneSimilarTitleAndGoesWithNone() {
    // The test requires this search's first result to have exactly one similar title; the arrow
    // must still show and pass that one title.
    MediaDetailsActivity one = open(firstMovie("search/multi?query=Midnight Apiary")).get();
    View moreButton = fragment(one).requireView().findViewById(R.id.navigateToRelatedMoviesIconButton);
    assertTrue(moreButton.isShown());
    Host.tap(moreButton);
    ArrayList<MediaItem> related = shadowOf(one).getNextStartedActivityForResult().intent
        .getParcelableArrayListExtra("ARGS_RELATED_MOVIES_KEY");
    // The extra must equal the list the view model holds.
    assertEquals(fragment(one).getViewModel().getState().relatedMedia, related);
    assertEquals(1, related.size());

    MediaDetailsActivity none = open(firstMovie("search/multi?query=The Lighthouse Ledger")).get();
    // isShown is false if the arrow or any ancestor is not visible, so this holds whether the
    // arrow itself or its whole section is hidden.
    assertFalse(fragment(none).requireView().findViewById(R.id.navigateToRelatedMoviesIconButton).isShown());
  }

  @Test
  public void backAndHomeLeaveTheDetailsScreen() {
    MediaDetailsActivity activity = open(movie()).get();
    View root = fragment(activity).requireView();

    Host.tap(root.findViewById(R.id.homeButton));
    Intent home = shadowOf(activity).getNextStartedActivity();
    assertEquals(com.brisatia.pearl.MainActivity.class.getName(), home.getComponent().getClassName());
    // Exact equality of flags: any extra flag on the home intent fails this check.
    assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());

    Host.tap(root.findViewById(R.id.backButton));
    // Gives the back handling time to run before finishing is checked.
    Host.idle(200);
    assertTrue(activity.isFinishing());
  }

  @Test
  public void crewScreenWithoutAListShowsOnlyTheBackButton() {
    // The extras bundle has no person list, so the crew screen must start without setting an
    // adapter and still offer back.
    CrewActivity crew = Robolectric.buildActivity(CrewActivity.class, new Intent().putExtras(new Bundle())).setup().get();
    RecyclerView list = crew.findViewById(R.id.recyclerView);
    assertEquals(null, list.getAdapter());
    Host.tap(crew.findViewById(R.id.backButton));
    assertTrue(crew.isFinishing());
  }
}
