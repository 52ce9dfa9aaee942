/*
 * Event for tapping a movie or show, recording its type, id and title through CoroutineUtils
 * helpers, plus the screen it was tapped on.
 */
package app.analytics.events;

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;
import java.util.Objects;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import kotlin.collections.MapsKt;

public final class MediaClick extends AnalyticsEvent {
  @NotNull public final MediaItem media;
  @NotNull public final ScreenContext context;

  /**
   * context holds the ScreenContext label, e.g. SIMILAR_MOVIES_PAGE sends "similar media page",
   * which the tracker turns into similar_media_page.
   */
  public MediaClick(@NotNull MediaItem media, @NotNull ScreenContext context) { super("click: media", MapsKt.mapOf((new Pair<>("media type", CoroutineUtils.getMediaType(media))), (new Pair<>("media id", CoroutineUtils.getId(media))), (new Pair<>("media title", CoroutineUtils.getTitle(media))), (new Pair<>("context", context.label)))); 
 this.media = media;
 this.context = context;
}
@Override
public int hashCode() { int hash0 = 0; int hash1=0;
 // Hash is hash(media) * 31 + hash(context); equality needs both fields equal.
 hash1 += (hash0 = Objects.hashCode(media)) * 31; hash1 += (hash0 = Objects.hashCode(context)); return hash1; }
@Override
public boolean equals(Object other0) { boolean flag1 = false; if (this != other0) {if (other0 instanceof MediaClick) { MediaClick other1=(MediaClick)other0; if (flag1=Intrinsics.areEqual(media, other1.media)) if (flag1 = Intrinsics.areEqual(context, other1.context)) ; } } else flag1 = true; return flag1; }
@Override
public String toString() { return "MediaClick(media=" + media + ", context=" + context + ")"; }
}
