/*
 * Handles a tap on a search result: it posts an analytics event tagged with the search page, then
 * opens the matching details screen. Movies and TV shows both go to MediaDetailsActivity under one
 * extra key. People go to PersonDetailsActivity. Any other item type does nothing. The item
 * travels to the next screen as a Parcelable extra, so it is cast to Parcelable at that point.
 */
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
import app.media.model.MediaItem.Movie;
import app.media.model.MediaItem.Tv;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OnItemClick extends Lambda<Unit> implements Function1<MediaItem, Unit> {
    /**
     * Used both as the Context for each Intent and to start the next screen.
     */
    public final SearchActivity activity;

    public OnItemClick(SearchActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(MediaItem p1) {
        MediaItem it = (MediaItem) p1;
        ScreenContext screen = ScreenContext.SEARCH_PAGE;
        Intrinsics.checkNotNullParameter(it, "it");
        Context activity;
        Intent intent;
        if (it instanceof Movie) {
            // The item is cast to the media model type for the event, so a movie or TV result must
            // also be of that type.
            Analytics.tracker.post(new MediaClick((app.media.model.MediaItem) it, screen));
            activity = this.activity;
            intent = new Intent(activity, MediaDetailsActivity.class);
            Intrinsics.checkNotNullParameter(intent, "$receiver");
            // TV items below use this same key, so the details screen reads a single key for both
            // kinds.
            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", (Parcelable) it);
            activity.startActivity(intent);
        } else if (it instanceof Tv) {
            Analytics.tracker.post(new MediaClick((app.media.model.MediaItem) it, screen));
            activity = this.activity;
            intent = new Intent(activity, MediaDetailsActivity.class);
            Intrinsics.checkNotNullParameter(intent, "$receiver");
            intent.putExtra("ARGS_SELECTED_MOVIE_KEY", (Parcelable) it);
            activity.startActivity(intent);
        } else if (it instanceof Person) {
            Person person = (Person) it;
            // Person clicks record the name and id rather than the whole item.
            Analytics.tracker.post(new PersonClick(screen, person.getName(), person.getId()));
            activity = this.activity;
            intent = new Intent(activity, PersonDetailsActivity.class);
            Intrinsics.checkNotNullParameter(intent, "$receiver");
            // Relies on Person implementing Parcelable; PersonCreator rebuilds it on the receiving
            // side.
            intent.putExtra("ARGS_PERSON", (Parcelable) it);
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
