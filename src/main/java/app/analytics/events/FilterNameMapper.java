/*
 * Kotlin function object mapping a genre to its name, used by MediaResults when joining genres;
 * the two shared instances differ only in $kind.
 */
package app.analytics.events;

import app.media.model.Genre;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import org.jetbrains.annotations.NotNull;

public final class FilterNameMapper extends Lambda<CharSequence> implements Function1<Genre, CharSequence> {
public static final FilterNameMapper EMPTY_CHECK = new FilterNameMapper(0); public static final FilterNameMapper NAME_MAPPER = new FilterNameMapper(1);
public final int $kind;
@Override
public @NotNull CharSequence invoke(@NotNull Genre it) { CharSequence s0 = null; switch ($kind) {case 0: s0 = it.getName(); break; case 1: s0 = it.getName(); break;
 default: throw null; } return s0; }
public FilterNameMapper(int kind) { super(1); this.$kind = kind; }
}
