package app.search;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;
import com.brisatia.pearl.search.SearchActivity;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.PersonClick;
import app.analytics.events.ScreenContext;
import app.model.Media;

/**
 * Handles a tap on a search result. It posts a click event, then opens the details screen for the
 * item's type. Items of any other type are ignored, with no event and no navigation.
 */
public final class OnItemClick extends p.p.b.i_2 implements p.p.a.l_2<MediaItem, p.k_2> {
    public final SearchActivity activity;

    public OnItemClick(SearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Object c(Object p1) {
        MediaItem it = (MediaItem) p1;
        ScreenContext screen = ScreenContext.SEARCH_PAGE;
        p.p.b.h.e(it, "it");
        Context activity;
        Intent intent;
        if (it instanceof Media.Movie) {
            Analytics.tracker.post(new MediaClick((Media) it, screen));
            activity = this.activity;
            intent = new Intent(activity, MediaDetailsActivity.class);
            p.p.b.h.e(intent, "$receiver");
            // Movie and TV share this extra key and the same activity. The Parcelable cast throws
            // ClassCastException if the item is not Parcelable.
            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", (Parcelable) it);
            activity.startActivity(intent);
        } else if (it instanceof Media.TV) {
            Analytics.tracker.post(new MediaClick((Media) it, screen));
            activity = this.activity;
            intent = new Intent(activity, MediaDetailsActivity.class);
            p.p.b.h.e(intent, "$receiver");
            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", (Parcelable) it);
            activity.startActivity(intent);
        } else if (it instanceof Person) {
            Person person = (Person) it;
            // The person click event carries only the name and id.
            Analytics.tracker.post(new PersonClick(screen, person.getName(), person.getId()));
            activity = this.activity;
            intent = new Intent(activity, PersonDetailsActivity.class);
            p.p.b.h.e(intent, "$receiver");
            // Person is passed under its own key to a different activity.
            intent.putExtra("ARGS_PERSON", (Parcelable) it);
            activity.startActivity(intent);
        }
        return p.k_2.a;
    }
}
