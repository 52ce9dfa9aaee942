/*
 * Opens the person screen for three fixture persons and checks how the biography folds. Past five
 * lines, the text folds to a prefix of the biography ending in "...show more". The one link span
 * toggles to the full text plus " show less" and back. biography() reads the text only after the
 * biography is visible, the photo and filmography loads are done and 300 ms have passed. tapLink
 * calls the span's onClick directly.
 */
package com.brisatia.pearl.person_details;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;
import com.brisatia.pearl.Host;
import com.brisatia.pearl.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The biography on the person screen: more than five lines fold to five ending in "...show more"; show more
 * expands, show less folds again; five lines or fewer show whole; five short lines leave only the link.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp", shadows = billing.PlayStoreStandIn.AtAppStart.class)
public class BiographyTest {

    static TextView biography(int personId) {
        PersonDetailsActivity person = PersonRulesTest.open(Host.tmdb().answer("person/" + personId));
        TextView bio = person.findViewById(R.id.biography);
        // Photos and filmography must have finished loading too, so the biography is read when all
        // three parts are shown.
        Host.waitFor("the biography", () -> bio.getVisibility() == View.VISIBLE
                && !PersonDetailsActivity.getViewModel(person).getState().photosLoading
                && !PersonDetailsActivity.getViewModel(person).getState().filmographyLoading);
        Host.idle(300);
        return bio;
    }

    /** Taps the link at the end of the biography. */
    static void tapLink(TextView text) {
        // The link is a ClickableSpan inside the Spanned text. Exactly one must exist, and calling
        // its onClick acts as a tap without locating it on screen.
        ClickableSpan[] spans = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        assertEquals(1, spans.length);
        spans[0].onClick(text);
        Host.idle(300);
    }

    @Test
    public void aLongBiographyFoldsToFiveLinesShowMoreExpandsShowLessFolds() {
        String full = Host.tmdb().answer("person/3001").get("biography").getAsString();
        TextView bio = biography(3001);
        String folded = bio.getText().toString();
        // Removing the link from the folded text must leave a prefix of the full text. For
        // example, "A B C D" folded to "A B...show more" leaves "A B", which "A B C D" starts
        // with.
        assertTrue(folded, folded.endsWith("...show more") && full.startsWith(folded.replace("...show more", "")));
        assertEquals(5, bio.getLineCount());
        tapLink(bio);
        // Expanded, the text is the whole biography, then a space, then "show less".
        assertEquals(full + " show less", bio.getText().toString());
        tapLink(bio);
        // A second tap folds back to exactly the text first shown.
        assertEquals(folded, bio.getText().toString());
    }

    @Test
    public void aBiographyWhoseFirstFiveLinesAreShortFoldsToTheLinkAlone() {
        String full = Host.tmdb().answer("person/3008").get("biography").getAsString();
        TextView bio = biography(3008);
        // When the first five lines are short, the fold keeps none of the text and only the link
        // remains.
        assertEquals("...show more", bio.getText().toString());
        tapLink(bio);
        assertEquals(full + " show less", bio.getText().toString());
    }

    @Test
    public void aBiographyOfFiveLinesOrFewerShowsWhole() {
        String full = Host.tmdb().answer("person/3009").get("biography").getAsString();
        TextView bio = biography(3009);
        // Five lines or fewer get no link, so the text equals the biography unchanged.
        assertTrue(bio.getLineCount() <= 5);
        assertEquals(full, bio.getText().toString());
    }
}
