/*
 * Event for a page of media results, recording the page number, the media type label, and the
 * genres and language of the selection.
 */
package app.analytics.events;

import app.media.model.MediaFilter;
import app.media.model.MediaSelection;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;

public final class MediaResults extends AnalyticsEvent {
  public final int page;
  @NotNull public final MediaSelection filter;

  /**
   * Only a MediaFilter has genres and a language: its genres are joined with ", " once with
   * EMPTY_CHECK to test for empty text and again with NAME_MAPPER for the value, so an empty list
   * gives "all". Any other MediaSelection sends genres "all" and language "English". page stays an
   * Integer, so the tracker leaves it as it is.
   */
  public MediaResults(int page, @NotNull MediaSelection filter) { super("action: media results", MapsKt.mapOf((new Pair<>("page", page)), (new Pair<>("media type", filter.mediaType.label)), (new Pair<>("genres", filter instanceof MediaFilter ? (CollectionsKt.joinToString(((MediaFilter)filter).genres, ", ", "", "", -1, "...", FilterNameMapper.EMPTY_CHECK).length() != 0 ? CollectionsKt.joinToString(((MediaFilter)filter).genres, ", ", "", "", -1, "...", FilterNameMapper.NAME_MAPPER) : "all") : "all")), (new Pair<>("language", filter instanceof MediaFilter ? ((MediaFilter)filter).language.name() : "English")))); 
 this.page = page;
 this.filter = filter;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash is page * 31 + hash(filter), e.g. page 2 with a filter hash of 5 gives 67.
 hash1 += (hash0 = Integer.hashCode(page)) * 31; hash1 += (hash0 = Objects.hashCode(filter)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof MediaResults) { MediaResults other1=(MediaResults)other0; if (flag1=this.page == other1.page) flag1 = Intrinsics.areEqual(filter, other1.filter); } } else flag1 = true; return flag1; }
@Override
public String toString() { return "MediaResults(page=" + page + ", filter=" + filter + ")"; }
}
