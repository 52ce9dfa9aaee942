/*
 * Event for adding a title to the watchlist or removing it, recording the action, the list's
 * total, and the media id and title.
 */
package app.analytics.events;

import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;

public final class WatchlistActionClick extends AnalyticsEvent {
  public final int mediaId;
  @NotNull public final String mediaTitle;
  public final boolean isMediaInWatchlist;
  public final int totalInWatchlist;

  /**
   * action is "add" when isMediaInWatchlist is true and "remove" otherwise; the total is sent as
   * given, e.g. 4 arrives as total_in_list=4.
   */
  public WatchlistActionClick(int mediaId, @NotNull String mediaTitle, boolean isMediaInWatchlist, int totalInWatchlist) { super("click: watchlist action", MapsKt.mapOf((new Pair<>("action", isMediaInWatchlist ? "add" : "remove")), (new Pair<>("total in list", totalInWatchlist)), (new Pair<>("media id", mediaId)), (new Pair<>("media title", mediaTitle)))); 
 this.mediaId = mediaId;
 this.mediaTitle = mediaTitle;
 this.isMediaInWatchlist = isMediaInWatchlist;
 this.totalInWatchlist = totalInWatchlist;
}
@Override
public int hashCode() { int hash1 = Integer.hashCode(mediaId);
 // Hash folds all four fields in declaration order with factor 31, with the boolean counting as 1
 // or 0.
 hash1 = hash1 * 31 + Objects.hashCode(mediaTitle); hash1 = hash1 * 31 + (isMediaInWatchlist ? 1 : 0); hash1 = hash1 * 31 + Integer.hashCode(totalInWatchlist); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof WatchlistActionClick) { WatchlistActionClick other1=(WatchlistActionClick)other0; if (flag1=this.mediaId == other1.mediaId) if (flag1 = Intrinsics.areEqual(mediaTitle, other1.mediaTitle)) if (flag1 = (isMediaInWatchlist == other1.isMediaInWatchlist)) flag1 = this.totalInWatchlist == other1.totalInWatchlist; } } else flag1 = true; return flag1; }
/**
 * The total is printed under the label currentTotalInWatchlist, not under the field name.
 */
@Override
public String toString() { return "WatchlistActionClick(mediaId=" + mediaId + ", mediaTitle=" + mediaTitle + ", isMediaInWatchlist=" + isMediaInWatchlist + ", currentTotalInWatchlist=" + totalInWatchlist + ")"; }
}
