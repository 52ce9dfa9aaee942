/*
 * Event for a trailer tap, recording the media id and title.
 */
package app.analytics.events;

import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;

public final class WatchTrailerClick extends AnalyticsEvent {
  public final int mediaId;
  @NotNull public final String mediaTitle;

  /**
   * media id stays an Integer while media title is a string, so only the title gets colon and
   * space rewriting in the tracker.
   */
  public WatchTrailerClick(int mediaId, @NotNull String mediaTitle) { super("click: watch trailer", MapsKt.mapOf((new Pair<>("media id", mediaId)), (new Pair<>("media title", mediaTitle)))); 
 this.mediaId = mediaId;
 this.mediaTitle = mediaTitle;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash is mediaId * 31 + hash(mediaTitle), e.g. id 10 with a title hash of 3 gives 313.
 hash1 += (hash0 = Integer.hashCode(mediaId)) * 31; hash1 += (hash0 = Objects.hashCode(mediaTitle)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof WatchTrailerClick) { WatchTrailerClick other1=(WatchTrailerClick)other0; if (flag1=this.mediaId == other1.mediaId) flag1 = Intrinsics.areEqual(mediaTitle, other1.mediaTitle); } } else flag1 = true; return flag1; }
@Override
public String toString() { return "WatchTrailerClick(mediaId=" + mediaId + ", mediaTitle=" + mediaTitle + ")"; }
}
