/*
 * Kotlin one-argument function that ignores its argument and reports the captured position to the
 * holder's onItemClick callback; it returns Unit whether or not a callback is set.
 */
package app.medialist;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Invokes the holder's callback with this item's position. */
public final class ItemBindAction extends Lambda<Unit> implements Function1<d.e.b.c.a.u.l_2, Unit> {

    public final MediaViewHolder x$holder;
    public final MediaListItem x$viewModel;
    public final int x$position;

    @Override
    public Unit invoke(d.e.b.c.a.u.l_2 value) {
        // The callback is read from the holder at invoke time, so one assigned after this object
        // was built is still used.
        Function1 onItemClick = x$holder.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(x$position);
        }
        return Unit.INSTANCE;
    }

    public ItemBindAction(MediaViewHolder holder, MediaAdapter adapter, MediaListItem viewModel, int position) {
        // Arity one for Kotlin's Lambda base, matching Function1.
        super(1);
        this.x$holder = holder;

        this.x$viewModel = viewModel;
        this.x$position = position;
    }
}
