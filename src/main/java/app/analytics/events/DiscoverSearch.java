/*
 * Event for running a discover search, recording the filter's media type label, its genres and its
 * language.
 */
package app.analytics.events;

import app.media.model.MediaFilter;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class DiscoverSearch extends AnalyticsEvent {
  @NotNull public final MediaFilter filter;

  /**
   * Genres are joined with ", " and no limit through GenreNameMapper, so Action and Drama give
   * "Action, Drama"; a null or empty list gives "all". Language is the enum constant's name(), not
   * a label.
   */
  public DiscoverSearch(@NotNull MediaFilter filter) { super("action: discover search", MapsKt.mapOf((new Pair<>("filter media type", filter.mediaType.label)), (new Pair<>("filter genres", !(filter.genres == null || filter.genres.isEmpty()) ? CollectionsKt.joinToString(filter.genres, ", ", "", "", -1, "...", GenreNameMapper.INSTANCE) : "all")), (new Pair<>("filter language", filter.language.name())))); 
 this.filter = filter;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 hash1 += (hash0 = Objects.hashCode(filter)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof DiscoverSearch) { DiscoverSearch other1=(DiscoverSearch)other0; if (flag1=Intrinsics.areEqual(filter, other1.filter)) ; } } else flag1 = true; return flag1; }
@Override
@NotNull public String toString() { return "DiscoverSearch(filter=" + filter + ")"; }
}
