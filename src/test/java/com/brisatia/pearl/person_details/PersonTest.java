/*
 * Reaches the person screen two ways, by search and by a VIEW link given to MainActivity, and
 * checks what the loaded screen shows against Host.tmdb()'s answers. personFromSearch and loaded
 * are shared helpers: the first taps through search, and the second waits until photos,
 * filmography and person details are shown. viewer and find locate the photo pager in the latest
 * dialog. title and date read movie and TV credits alike and give the expected filmography order.
 * A clearEvents step before each test makes the logged click counts start at zero.
 */
package com.brisatia.pearl.person_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.media.model.MediaItem;
import app.person.PersonPhotoAdapter;
import app.mediadetails.CoroutineUtils;
import app.ui.filmography.FilmographyAdapter;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.search.SearchActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.JsonElement;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** A person opened from search, with biography, photos, viewer, full filmography and share. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class PersonTest {

    /** Searches the word from the main screen and taps the first person found: the person screen, loaded. */
    static PersonDetailsActivity personFromSearch(String word) {
        // Search is started from main's search button, and its screen is built from the intent
        // that tap started.
        MainActivity main = Host.startApp();
        Host.tap(main.findViewById(R.id.search));
        SearchActivity search = Host.open(SearchActivity.class, Host.started(main));
        ((EditText) search.findViewById(R.id.queryEditText)).setText(word);
        Host.tap(search.findViewById(R.id.searchButton));
        ViewGroup sections = search.findViewById(R.id.listsHolders);
        Host.waitFor("the search results", () -> sections.getChildCount() > 0);
        // The People section is expected last among the section views, and its heading must read
        // "People".
        View people = sections.getChildAt(sections.getChildCount() - 1);
        assertEquals("People", ((TextView) people.findViewById(R.id.title)).getText().toString());
        RecyclerView row = people.findViewById(R.id.recyclerView);
        Host.waitFor("the people row", () -> row.getChildCount() > 0);
        Host.tap(row.getChildAt(0));
        // The first person card is tapped, and the person screen is built from the intent search
        // started.
        return loaded(Host.open(PersonDetailsActivity.class, Host.started(search)));
    }

    /** Waits until the person's details, photos and filmography are shown. */
    static PersonDetailsActivity loaded(PersonDetailsActivity person) {
        RecyclerView photos = person.findViewById(R.id.galleryRecyclerView);
        RecyclerView films = person.findViewById(R.id.filmographyRecyclerView);
        // Both strips need at least one laid-out child and the person load must be done. The extra
        // 300 ms lets later layout finish before callers read views.
        Host.waitFor("the person screen", () -> photos.getChildCount() > 0 && films.getChildCount() > 0
                && !PersonDetailsActivity.getViewModel(person).getState().personLoading);
        Host.idle(300);
        return person;
    }

    /** The viewer dialog on screen and its pager. */
    static ViewPager viewer() {
        // getLatestDialog returns the most recently created dialog, which must still be showing.
        // Its pager is found by searching the dialog's decor view.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("the viewer shows", dialog != null && dialog.isShowing());
        return find(dialog.getWindow().getDecorView(), ViewPager.class);
    }

    /**
     * Depth-first search over children in index order. It returns view itself when it matches, the
     * first match below it otherwise, and null when nothing matches.
     */
    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Before
    public void clearEvents() {
        FirebaseAnalytics.loggedEvents.clear();
    }

    @Test
    public void aPersonFromSearchShowsBiographyPhotosAndFilmography() {
        PersonDetailsActivity person = personFromSearch("marlow");
        String biography = Host.tmdb().answer("person/3001").get("biography").getAsString();
        assertEquals("Jonas Marlow", ((TextView) person.findViewById(R.id.name)).getText().toString());
        assertNotNull("the profile photo", ((ImageView) person.findViewById(R.id.backgroundImage)).getDrawable());

        // The biography shows (its folding: BiographyTest).
        TextView bio = person.findViewById(R.id.biography);
        assertEquals(View.VISIBLE, bio.getVisibility());
        // Only the first 60 characters are compared, since the shown biography may be folded.
        assertTrue(bio.getText().toString(), bio.getText().toString().startsWith(biography.substring(0, 60)));

        // The photo strip; its second photo opens the viewer on that photo.
        RecyclerView photos = person.findViewById(R.id.galleryRecyclerView);
        assertEquals(3, photos.getAdapter().getItemCount());
        // With three photos the full-gallery button is GONE; the deep-link test's person has four
        // and the button shows.
        assertEquals("3 photos: no gallery button", View.GONE, person.findViewById(R.id.fullGalleryButton).getVisibility());
        // The second photo opens the viewer on page 1 of 3.
        Host.tap(photos.getChildAt(1));
        ViewPager viewer = viewer();
        assertEquals(3, viewer.getAdapter().getCount());
        assertEquals(1, viewer.getCurrentItem());
        ShadowDialog.getLatestDialog().dismiss();

        // The filmography strip and the full filmography: every credit, newest first; a tap opens that title.
        List<JsonElement> credits = new ArrayList<>();
        Host.tmdb().answer("person/3001/combined_credits").getAsJsonArray("cast").forEach(credits::add);
        // date() returns strings, so credits sort as text, newest first. For example "2021-05-01"
        // comes before "2019-11-30", and a credit with no date gets "", which sorts last.
        credits.sort(Comparator.comparing((JsonElement c) -> date(c)).reversed());
        RecyclerView strip = person.findViewById(R.id.filmographyRecyclerView);
        // The strip's adapter holds every credit, not a cut-down set.
        assertEquals(credits.size(), strip.getAdapter().getItemCount());
        List<String> stripTitles = Host.texts(strip, R.id.title);
        // Only the titles the strip has laid out are compared, each against the credit at the same
        // index.
        for (int i = 0; i < stripTitles.size(); i++) {
            assertEquals(title(credits.get(i)), stripTitles.get(i));
        }
        Host.tap(person.findViewById(R.id.fullFilmogpraphyButton));
        assertEquals(1, Host.logged("click_filmography_expand"));
        FilmographyActivity filmography = Host.open(FilmographyActivity.class, Host.started(person));
        RecyclerView list = filmography.findViewById(R.id.recyclerView);
        // The full filmography must hold every credit in the same newest-first order, compared by
        // id through CoroutineUtils.getId.
        List<? extends MediaItem> shown = ((FilmographyAdapter) list.getAdapter()).medias;
        assertEquals(credits.size(), shown.size());
        for (int i = 0; i < shown.size(); i++) {
            assertEquals(credits.get(i).getAsJsonObject().get("id").getAsInt(), CoroutineUtils.getId(shown.get(i)));
        }
        // The idle lets the list lay out before its second child is tapped. The started intent
        // must carry that same item under ARGS_SELECTED_MOVIE_KEY.
        Host.idle(300);
        Host.tap(list.getChildAt(1));
        Intent details = Host.started(filmography);
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(CoroutineUtils.getId(shown.get(1)), CoroutineUtils.getId(details.getParcelableExtra("ARGS_SELECTED_MOVIE_KEY")));

        // Share: the chooser with the person's deep link.
        Host.tap(person.findViewById(R.id.shareButton));
        Intent chooser = Host.started(person);
        // Share starts a chooser that wraps the send intent in EXTRA_INTENT. Its text must hold
        // the person's link with id 3001, followed by "&" and further parameters.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT).contains("link=https://deeplink.example/person/3001&"));
    }

    @Test
    public void aDeepLinkOpensThePersonWhoseGalleryShowsAllPhotos() {
        // Host.tmdb() is called before MainActivity is built from the VIEW intent, so whatever it
        // sets up comes before the link is handled.
        Host.tmdb();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://deeplink.example/person/3002"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        // MainActivity answers the link by starting the person screen. The wait ends once a
        // started intent is queued, and Host.started then reads that intent.
        Host.waitFor("the person screen to be started", () -> shadowOf(main).peekNextStartedActivity() != null);
        PersonDetailsActivity person = loaded(Host.open(PersonDetailsActivity.class, Host.started(main)));
        assertEquals("Ilse Varga", ((TextView) person.findViewById(R.id.name)).getText().toString());

        List<String> photos = new ArrayList<>();
        Host.tmdb().answer("person/3002/images").getAsJsonArray("profiles")
                .forEach(p -> photos.add(p.getAsJsonObject().get("file_path").getAsString()));
        // Four photos are more than the three of the search test, so the full-gallery button must
        // be VISIBLE here.
        assertEquals(4, photos.size());
        View galleryButton = person.findViewById(R.id.fullGalleryButton);
        assertEquals(View.VISIBLE, galleryButton.getVisibility());
        Host.tap(galleryButton);
        assertEquals(1, Host.logged("click_gallery_expand"));
        PhotoGalleryActivity gallery = Host.open(PhotoGalleryActivity.class, Host.started(person));
        RecyclerView grid = gallery.findViewById(R.id.recyclerView);
        Host.waitFor("the gallery grid", () -> grid.getChildCount() > 2);
        List<String> shown = ((PersonPhotoAdapter) grid.getAdapter()).photos;
        assertEquals(photos.size(), shown.size());
        for (int i = 0; i < photos.size(); i++) {
            // Each shown path must end with the file_path at the same index, so the gallery keeps
            // the answer's order; endsWith allows text placed before the path.
            assertTrue(shown.get(i), shown.get(i).endsWith(photos.get(i)));
        }
        // The third cell opens the viewer at index 2, over all four photos.
        Host.tap(grid.getChildAt(2));
        ViewPager viewer = viewer();
        assertEquals(photos.size(), viewer.getAdapter().getCount());
        assertEquals(2, viewer.getCurrentItem());
    }

    static String title(JsonElement credit) {
        // Movie credits carry "title" and TV credits "name"; whichever key the credit has is read.
        JsonElement title = credit.getAsJsonObject().get(credit.getAsJsonObject().has("title") ? "title" : "name");
        return title.getAsString();
    }

    static String date(JsonElement credit) {
        JsonElement date = credit.getAsJsonObject().has("release_date") ? credit.getAsJsonObject().get("release_date")
                : credit.getAsJsonObject().get("first_air_date");
        // A missing or JSON-null date becomes "" rather than making getAsString throw.
        return date == null || date.isJsonNull() ? "" : date.getAsString();
    }
}
