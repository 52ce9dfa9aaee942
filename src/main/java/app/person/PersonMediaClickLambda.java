/*
 * Handles a tap on a media item on the person details screen. It records a MediaClick analytics
 * event, then starts MediaDetailsActivity from the owning activity with the item attached as an
 * extra.
 */
package app.person;

import android.content.Context;
import android.content.Intent;
import android.os.Parcelable;

import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.person_details.PersonDetailsActivity;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.ScreenContext;
import app.search.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PersonMediaClickLambda extends Lambda<Unit> implements Function1<MediaItem, Unit> {
    public final PersonDetailsActivity activity;

    public PersonMediaClickLambda(PersonDetailsActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(MediaItem it) {
        Intrinsics.checkNotNullParameter(it, "it");

        // The search MediaItem is cast to the model MediaItem for the event. An object that is not
        // also that type throws ClassCastException here, before any navigation happens.
        Analytics.tracker.track(new MediaClick((app.media.model.MediaItem) it, ScreenContext.MEDIA_DETAILS));

        Context context = activity;
        Intent intent = new Intent(context, MediaDetailsActivity.class);
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        // The Parcelable cast selects the Parcelable overload of putExtra, and it throws if the
        // item does not implement Parcelable.
        intent.putExtra("ARGS_SELECTED_MOVIE_KEY", (Parcelable) it);
        context.startActivity(intent);

        return Unit.INSTANCE;
    }
}
