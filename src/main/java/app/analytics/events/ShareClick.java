/*
 * Event for sharing a movie, TV show or person, recording the shared item's title, type and id.
 */
package app.analytics.events;

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import app.search.Person;
import kotlin.collections.MapsKt;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import app.util.AppUtils;

public final class ShareClick extends AnalyticsEvent {
  @NotNull public final app.search.MediaItem media;

  /**
   * Values follow the runtime class: a Movie gives getTitle(), a Tv or Person gives getName();
   * type is CoroutineUtils.getMediaType for Movie and Tv and the literal "Person" for a Person; id
   * is getId() boxed as an Integer. Any other kind yields null for all three, and the map goes
   * through AppUtils.filterNotNullValues before being stored.
   */
  public ShareClick(@NotNull app.search.MediaItem media) { super("click: share", AppUtils.filterNotNullValues(MapsKt.mapOf((new Pair<>("media title", media instanceof MediaItem.Movie ? ((MediaItem.Movie) media).getTitle() : media instanceof MediaItem.Tv ? ((MediaItem.Tv) media).getName() : media instanceof Person ? ((Person) media).getName() : null)), (new Pair<>("media type", (media instanceof MediaItem.Movie || media instanceof MediaItem.Tv) ? CoroutineUtils.getMediaType((MediaItem) media) : (media instanceof Person ? "Person" : null))), (new Pair<>("media id", media instanceof MediaItem.Movie ? Integer.valueOf(((MediaItem.Movie) media).getId()) : media instanceof MediaItem.Tv ? Integer.valueOf(((MediaItem.Tv) media).getId()) : media instanceof Person ? Integer.valueOf(((Person) media).getId()) : null))))); 
 this.media = media;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash and equality use media alone.
 hash1 += (hash0 = Objects.hashCode(media)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof ShareClick) { ShareClick other1=(ShareClick)other0; if (flag1=Intrinsics.areEqual(media, other1.media)) ; } } else flag1 = true; return flag1; }
@Override
@NotNull public String toString() { return "ShareClick(media=" + media + ")"; }
}
