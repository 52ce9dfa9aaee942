/*
 * Builds the person screen from the ARGS_PERSON intent extra the app uses, and checks a person id
 * with no answers. After three requests and all three loads finish, only the name shows, and every
 * section, title, placeholder and progress bar is GONE. Home then starts MainActivity with
 * clear-top and single-top, and back finishes the screen. BiographyTest reuses open.
 */
package com.brisatia.pearl.person_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.search.Person;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The person screen's branches: a person TMDB does not know; the back and home buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class PersonRulesTest {

    /** The person screen opened with the intent the app builds for it (search result, cast card, crew: ARGS_PERSON). */
    static PersonDetailsActivity open(JsonObject json) {
        // Gson fills only the fields present in json, here id and name for the unknown person.
        Person person = new Gson().fromJson(json, Person.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PersonDetailsActivity.class);
        intent.putExtra("ARGS_PERSON", person);
        return Host.open(PersonDetailsActivity.class, intent);
    }

    @Test
    public void aPersonTmdbDoesNotKnowShowsOnlyTheNameAndTheButtonsWork() {
        JsonObject json = new JsonObject();
        json.addProperty("id", 3999);
        json.addProperty("name", "Nobody Known");
        Host.tmdb().clearRequests();
        PersonDetailsActivity person = open(json);
        // The requests were cleared before open, so the count is exactly this screen's three
        // requests. The wait also needs all three loading flags cleared.
        Host.waitFor("the three failed loads", () -> Host.tmdb().requests().size() == 3
                && !PersonDetailsActivity.getViewModel(person).getState().personLoading
                && !PersonDetailsActivity.getViewModel(person).getState().photosLoading
                && !PersonDetailsActivity.getViewModel(person).getState().filmographyLoading);
        Host.idle(300);
        assertEquals("Nobody Known", ((TextView) person.findViewById(R.id.name)).getText().toString());
        for (int id : new int[] {R.id.biographyTitle, R.id.biography, R.id.galleryTitle, R.id.galleryPlaceholder,
                R.id.filmographyTitle, R.id.filmogprahyPlaceholder, R.id.galleryProgressBar, R.id.filmographyProgressBar}) {
            // The view's resource entry name is the failure message, so a visible view is named
            // when the check fails.
            assertEquals(person.getResources().getResourceEntryName(id), View.GONE, person.findViewById(id).getVisibility());
        }

        // Home brings the main screen back to the top; back closes the screen.
        Host.tap(person.findViewById(R.id.homeButton));
        Intent home = Host.started(person);
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // The flags must equal exactly the OR of clear-top and single-top, with no others set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, home.getFlags());
        Host.tap(person.findViewById(R.id.backButton));
        assertTrue(person.isFinishing());
    }
}
