/*
 * Analytics event for a similar-media swipe. It carries the media type and the position twice: as
 * properties passed to AnalyticsEvent, and as fields used by equals, hashCode and toString.
 */
package app.analytics.events;

import kotlin.jvm.internal.Intrinsics;

public final class SimilarMediaSwipeEvent extends AnalyticsEvent {
    public final String mediaType;
    public final int position;

    public SimilarMediaSwipeEvent(String mediaType2, int position2) {
        // The super call must come first, so the property map is built before mediaType is
        // null-checked. A null type therefore reaches the map before the check below throws.
        super("action: similar media swipe", kotlin.collections.MapsKt.mapOf(new kotlin.Pair[]{new kotlin.Pair<>("media type", mediaType2), new kotlin.Pair<>("position", Integer.valueOf(position2))}));
        Intrinsics.checkNotNullParameter(mediaType2, "mediaType");
        this.mediaType = mediaType2;
        this.position = position2;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SimilarMediaSwipeEvent) {
                SimilarMediaSwipeEvent similarMediaSwipeEvent = (SimilarMediaSwipeEvent) other;
                if (Intrinsics.areEqual(this.mediaType, similarMediaSwipeEvent.mediaType)) {
                    return this.position == similarMediaSwipeEvent.position;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String type = this.mediaType;
        // Computed as the type hash times 31 plus the position; for example, a type hashing to 2
        // at position 3 gives 2*31+3 = 65.
        return ((type != null ? type.hashCode() : 0) * 31) + this.position;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("SimilarMediaSwipe(mediaType=");
        sb.append(this.mediaType);
        sb.append(", position=");
        sb.append(this.position);
        sb.append(")");
        return sb.toString();
    }
}
