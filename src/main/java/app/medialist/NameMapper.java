/*
 * Kotlin function mapping a Genre to its name; it captures nothing, so the single INSTANCE can be
 * shared by every caller.
 */
package app.medialist;

import app.media.model.Genre;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NameMapper extends Lambda<CharSequence> implements Function1<Genre, CharSequence> {

    public static final NameMapper INSTANCE = new NameMapper();

    @Override
    public CharSequence invoke(Genre it) {
        return it.getName();
    }

    public NameMapper() {
        super(1);
    }
}
