/*
 * Handles a tap on a filmography entry. It records a MediaClick analytics event tagged
 * FILMOGRAPHY_PAGE, then starts MediaDetailsActivity from the owning activity with the tapped item
 * attached as an extra.
 */
package app.person;

import android.content.Context;
import android.content.Intent;

import com.brisatia.pearl.media_details.MediaDetailsActivity;
import com.brisatia.pearl.person_details.FilmographyActivity;

import app.analytics.events.Analytics;
import app.analytics.events.MediaClick;
import app.analytics.events.ScreenContext;
import app.media.model.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilmographyClickLambda extends Lambda<Unit> implements Function1<MediaItem, Unit> {
    public final FilmographyActivity activity;

    public FilmographyClickLambda(FilmographyActivity activity) {
        super(1);
        this.activity = activity;
    }

    @Override
    public Unit invoke(MediaItem it) {

        Intrinsics.checkNotNullParameter(it, "it");

        Analytics.tracker.track(new MediaClick(it, ScreenContext.FILMOGRAPHY_PAGE));
        Context context = activity;
        Intent intent = new Intent(context, MediaDetailsActivity.class);
        Intrinsics.checkNotNullParameter(intent, "$receiver");
        // The item travels under this key string, so any screen reading it must use exactly the
        // same key.
        intent.putExtra("ARGS_SELECTED_MOVIE_KEY", it);
        context.startActivity(intent);

        return Unit.INSTANCE;
    }
}
