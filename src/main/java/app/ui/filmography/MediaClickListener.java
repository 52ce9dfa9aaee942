package app.ui.filmography;

import android.content.Context;
import android.content.Intent;

import com.brisatia.pearl.media_details.MediaDetailsActivity;

import app.media.model.MediaItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** A tap on a title of a poster grid (the watchlist): opens its details screen. */
public final class MediaClickListener extends Lambda<Unit> implements Function1<MediaItem, Unit> {
    public final Context context;

    public MediaClickListener(Context context) {
        super(1);
        this.context = context;
    }

    @Override
    public Unit invoke(MediaItem it) {
        Intrinsics.checkNotNullParameter(it, "it");
        Intent intent = new Intent(context, MediaDetailsActivity.class);
        // The details screen reads the item under this key.
        intent.putExtra("ARGS_SELECTED_MOVIE_KEY", it);
        context.startActivity(intent);
        return Unit.INSTANCE;
    }
}
