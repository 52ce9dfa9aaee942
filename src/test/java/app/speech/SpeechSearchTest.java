/*
 * Tests voice search on the main screen: tapping the voice button asks for RECORD_AUDIO, a granted
 * answer opens the speech sheet, and Robolectric's recogniser shadow is then fed readiness,
 * volume, partial and final results or errors. The tests check what follows: the filter bar and
 * grid, a started details screen, the sheet's error text and the analytics event each session
 * logs. @Before starts the app into main, and openSheet sets sheet, so a test must open the sheet
 * before reading sheet. A separate helper drives SpeechRecognitionController alone to check how a
 * spoken text becomes a filter, a title or an error.
 */
package app.speech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Looper;
import android.speech.SpeechRecognizer;
import android.view.View;
import android.widget.TextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import app.billing.PremiumBilling;
import app.media.model.MediaItem;
import app.medialist.MediaAdapter;
import app.media.model.MediaFilter;
import app.mediadetails.CoroutineUtils;
import app.search.Person;
import app.speech.ui.SpeechRecognitionController;
import app.speech.ui.SpeechSheetFragment;
import app.speech.ui.VoiceRecognizer;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.MainActivity;
import com.brisatia.pearl.R;
import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.google.firebase.analytics.FirebaseAnalytics;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowSpeechRecognizer;

/** Speech search: the voice button, the permission, the sheet and what the recogniser hears. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class SpeechSearchTest {
    private MainActivity main;
    private SpeechSheetFragment sheet;

    @Before
    public void start() {
        main = Host.startApp();
        Host.waitFor("billing's answer", () -> !PremiumBilling.premiumState.loading);
        // Cleared after startup, so Host.logged and rawQueries see only events from this test.
        FirebaseAnalytics.loggedEvents.clear();
    }

    /** Taps the voice button: the app asks for RECORD_AUDIO; the user answers as given. */
    private void tapVoiceAndAnswer(int answer) {
        Host.tap(main.findViewById(R.id.voice));
        // Robolectric records a permission request as a started intent with this action;
        // Host.started also consumes it.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, Host.started(main).getAction());
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertEquals(Collections.singletonList(Manifest.permission.RECORD_AUDIO), Arrays.asList(request.requestedPermissions));
        // The shadow's grant state is set before the callback, so any permission check the app
        // makes there agrees with the answer.
        if (answer == PackageManager.PERMISSION_GRANTED) {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        } else {
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.RECORD_AUDIO);
        }
        // Robolectric shows no dialog, so the result is delivered by hand with the recorded
        // request code.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
    }

    /** The sheet shown, or null. */
    private SpeechSheetFragment shownSheet() {
        // Runs pending commits, so a sheet shown just now is already in the fragment list.
        main.getSupportFragmentManager().executePendingTransactions();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof SpeechSheetFragment) {
                return (SpeechSheetFragment) fragment;
            }
        }
        return null;
    }

    /**
     * Grants the permission and opens the sheet; returns its recogniser, ready. While the sheet is open its pulse (a
     * 300 ms weight animation started again from its end) never stops, as on a device; Robolectric's idle() runs
     * each animation frame and moves the clock on to the next, so it would never return: the pulse is dropped first.
     */
    private ShadowSpeechRecognizer openSheet() {
        tapVoiceAndAnswer(PackageManager.PERMISSION_GRANTED);
        sheet = shownSheet();
        // A null token removes every pending callback and message on the sheet's handler, the
        // pulse's included.
        sheet.getHandler().removeCallbacksAndMessages(null);
        shadowOf(Looper.getMainLooper()).idle();
        // The newest recogniser is the one the sheet created when it opened.
        return Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
    }

    static Bundle heard(String text) {
        Bundle results = new Bundle();
        // A one-item RESULTS_RECOGNITION list, the shape the recogniser hands its listener.
        results.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(Collections.singletonList(text)));
        return results;
    }

    private List<String> grid() {
        List<String> rows = new ArrayList<>();
        // Unlike MainScreenTest.rows, ad rows are dropped here, so expected lists hold only
        // titles.
        for (Object item : ((MediaAdapter) main.<RecyclerView>findViewById(R.id.recyclerView).getAdapter()).getMedias()) {
            if (item instanceof MediaItem.Movie || item instanceof MediaItem.Tv) {
                rows.add(item instanceof MediaItem.Movie ? ((MediaItem.Movie) item).getTitle() : ((MediaItem.Tv) item).getName());
            }
        }
        return rows;
    }

    private String bar() {
        return main.<TextView>findViewById(R.id.filterRepresentation).getText().toString();
    }

    @Test
    public void romanticMoviesInFrenchFillTheGridWithTheirFilter() {
        ShadowSpeechRecognizer recogniser = openSheet();
        recogniser.triggerOnReadyForSpeech(new Bundle());
        // An RMS level of 8 must grow the sheet's scale to at least 0.7.
        recogniser.triggerOnRmsChanged(8f);
        assertEquals(View.VISIBLE, sheet.layout.findViewById(R.id.hint).getVisibility());
        assertTrue(sheet.getCurrentScale() >= 0.7f);

        // The final result is analysed into a filter, and the sheet closes once that filter is
        // applied.
        recogniser.triggerOnResults(heard("romantic movies in French"));
        Host.waitFor("the filter bar", () -> bar().equals("Results for Romance Movies in French"));
        Host.waitFor("the French romance movies", () -> grid().equals(Arrays.asList("Un Été à Valmont", "Les Jardins de Mireille", "La Lettre Bleue")));
        assertFalse(sheet.isAdded());
        // One action_speech_search event per session, whatever its outcome, as the error test
        // shows too.
        assertEquals(1, Host.logged("action_speech_search"));
    }

    @Test
    public void aTitleOpensItsDetails() {
        // The title is found in the spoken text and opens the movie with id 1001.
        openSheet().triggerOnResults(heard("show me Copper Lantern"));
        // peek leaves the intent queued so Host.started can take it next.
        Host.waitFor("the details", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent details = Host.started(main);
        assertEquals(MediaDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(1001, details.<MediaItem.Movie>getParcelableExtra("ARGS_SELECTED_MOVIE_KEY").getId());
        assertEquals(1, Host.logged("action_speech_search"));
    }

    @Test
    public void aRecogniserErrorShowsTheErrorText() {
        openSheet().triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        // A short idle lets the sheet show the error text.
        Host.idle(100);
        TextView error = sheet.layout.findViewById(R.id.errorText);
        assertEquals(View.VISIBLE, error.getVisibility());
        assertEquals("Sorry, I didn't catch that. \nCan you repeat it please?", error.getText().toString());
        assertTrue(sheet.isAdded());
        assertEquals(1, Host.logged("action_speech_search"));
    }

    /** What the speech events logged so far report as heard. */
    private static List<String> rawQueries() {
        // Reads the raw_query parameter of each speech event, in logged order.
        List<String> heard = new ArrayList<>();
        for (FirebaseAnalytics.LoggedEvent event : FirebaseAnalytics.loggedEvents) {
            if (event.name.equals("action_speech_search")) {
                heard.add(event.params.getString("raw_query"));
            }
        }
        return heard;
    }

    @Test
    public void anErrorReportsOnlyWhatItsOwnSessionHeard() {
        ShadowSpeechRecognizer first = openSheet();
        Bundle nothing = new Bundle();
        // An empty partial result comes first, then "romantic" is heard, and the error then
        // reports "romantic".
        nothing.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>());
        first.triggerOnPartialResults(nothing);
        first.triggerOnPartialResults(heard("romantic"));
        first.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        Host.idle(100);

        // The record button starts a second session on a new recogniser; it hears nothing, so its
        // event's raw_query is empty rather than the first session's "romantic".
        Host.tap(sheet.layout.findViewById(R.id.recordButton));
        ShadowSpeechRecognizer second = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull("the record button listens again", second.getLastRecognizerIntent());
        second.triggerOnError(SpeechRecognizer.ERROR_NO_MATCH);
        Host.idle(100);
        assertEquals(Arrays.asList("romantic", ""), rawQueries());
    }

    @Test
    public void aChipAppliesItsFilter() {
        openSheet();
        // Tapping a chip applies its filter straight away, with no speech.
        Host.tap(sheet.layout.findViewById(R.id.comedyTvShows));
        Host.waitFor("the comedy TV shows", () -> bar().equals("Results for Comedy TV Shows in English")
                && grid().equals(Arrays.asList("Office of Small Wonders", "Pickle & Parsnip")));
        assertFalse(sheet.isAdded());
    }

    /** What the analyser makes of a text: the filter as the bar words it, the title found, or the error. */
    private static String analysed(String text) {
        SpeechRecognitionController controller = new SpeechRecognitionController();
        // The controller runs without a sheet or activity; an empty listener is enough, since only
        // its state is read.
        controller.setListener(() -> { });
        controller.start();
        // The short idle lets start() create the recogniser that is extracted next.
        Host.idle(50);
        ShadowSpeechRecognizer recogniser = Shadow.extract(ShadowSpeechRecognizer.getLatestSpeechRecognizer());
        assertNotNull("start() listens", recogniser.getLastRecognizerIntent());
        recogniser.triggerOnResults(heard(text));
        // State is fetched once and then polled, so the wait relies on the controller updating
        // this same object.
        VoiceRecognizer.State state = controller.getState();
        Host.waitFor("the analysis of " + text, () -> state.filter != null || state.result != null || state.error != null);
        assertTrue("the session has finished", state.finished);
        controller.stop();
        // Precedence: a filter is worded as the bar words it, else a movie's title, else a
        // person's name, else the error's text, such as NO_MATCH.
        return state.filter != null ? CoroutineUtils.toAnalyzedQuery((MediaFilter) state.filter)
                : state.result instanceof MediaItem.Movie ? ((MediaItem.Movie) state.result).getTitle()
                : state.result instanceof Person ? ((Person) state.result).getName() : String.valueOf(state.error);
    }

    @Test
    public void genreLanguageAndKindWordsMakeTheFilterAndFillerWordsLeaveTheTitle() {
        // "funny" and "series" map to Comedy and TV Shows, and English appears when no language is
        // spoken.
        assertEquals("Comedy TV Shows in English", analysed("funny tv series"));
        // Naming both kinds plus a language keeps the language, and here only movies appear in the
        // wording.
        assertEquals("Horror Movies in Spanish", analysed("scary movies and tv shows in Spanish"));
        assertEquals("TV Shows in English", analysed("find me some good tv shows"));
        // Filler words around a known title leave the title, which finds the movie; a known name
        // finds the person.
        assertEquals("Copper Lantern", analysed("can you show me the Copper Lantern movie"));
        assertEquals("Jonas Marlow", analysed("information about Jonas Marlow"));
        // A text with no genre, kind, title or name ends in the NO_MATCH error.
        assertEquals("NO_MATCH", analysed("qwxzzy"));
    }

    @Test
    public void aDeniedPermissionOpensNoSheet() {
        tapVoiceAndAnswer(PackageManager.PERMISSION_DENIED);
        // A denied answer leaves no SpeechSheetFragment in the fragment manager.
        assertNull(shownSheet());
    }
}
