/*
 * Analytics event for a speech search that records the raw query, the filtered text, the match
 * mode, the matched media and the resulting filter. The constructor turns these into ten named
 * properties through buildProperties. It passes the resulting map through
 * AppUtils.filterNotNullValues before handing it to AnalyticsEvent. The same five inputs are also
 * kept as fields for equals, hashCode and toString.
 */
package app.analytics.events;

import app.media.model.Language;
import app.media.model.MediaFilter;
import app.media.model.MediaItem.Movie;
import app.media.model.MediaItem.Tv;
import app.media.model.MediaType;
import app.mediadetails.CoroutineUtils;
import app.search.MediaItem;
import app.search.Person;
import app.speech.ui.MatchMode;

import java.util.Collection;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Pair;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import app.util.AppUtils;

public final class SpeechSearchEvent extends AnalyticsEvent {
    public SpeechSearchEvent(String rawQuery, String filteredText, MatchMode speechType, MediaItem media, MediaFilter filter) {
        // buildProperties runs inside the super call, before any field is assigned, so it is
        // static and works only from its arguments.
        super("action: speech search", AppUtils.filterNotNullValues(MapsKt.mapOf(buildProperties(rawQuery, filteredText, speechType, media, filter))));
        this.rawQuery = rawQuery;
        this.filteredText = filteredText;
        this.speechType = speechType;
        this.media = media;
        this.filter = filter;
    }

    // Each bit of mask set from 2 to 16 gives the matching argument its default, null.
    public SpeechSearchEvent(String rawQuery, String filteredText, MatchMode speechType, MediaItem media, MediaFilter filter, int mask) {
        this(rawQuery, (mask & 2) != 0 ? null : filteredText, (mask & 4) != 0 ? null : speechType, (mask & 8) != 0 ? null : media, (mask & 16) != 0 ? null : filter);
    }

    // Builds the event properties from the search input and its result.
    private static Pair[] buildProperties(String rawQuery, String filteredText, MatchMode speechType, MediaItem media, MediaFilter filter) {
        // rawQuery is the only required input; a null rawQuery throws here, before the event
        // exists.
        Intrinsics.checkNotNullParameter(rawQuery, "rawQuery");
        Pair[] properties = new Pair[10];
        // A search counts as successful when either a filter or a media item is present; when both
        // are null, success is false.
        Boolean success = filter != null || media != null;
        properties[0] = new Pair<>("success", success);
        properties[1] = new Pair<>("raw query", rawQuery);
        String speechTypeName = speechType != null ? speechType.toString() : null;
        properties[2] = new Pair<>("speech type", speechTypeName);
        properties[3] = new Pair<>("filtered query", filteredText);
        String mediaType = media != null ? media.getMediaType() : null;
        properties[4] = new Pair<>("media type", mediaType);
        // The title depends on the subtype: a Movie gives its title, a Tv or Person gives its
        // name, and any other media or null gives null.
        String mediaTitle = media instanceof Movie ? ((Movie) media).getTitle()
                : media instanceof Tv ? ((Tv) media).getName()
                : media instanceof Person ? ((Person) media).getName() : null;
        properties[5] = new Pair<>("media title", mediaTitle);
        // An analyzed query string is produced only when a filter is present.
        String analyzedQuery = filter != null ? CoroutineUtils.toAnalyzedQuery(filter) : null;
        properties[6] = new Pair<>("analyzed (filter) query", analyzedQuery);
        MediaType filterMediaType;
        String filterMediaTypeLabel;
        // Null when there is no filter or the filter has no media type; otherwise it is that
        // type's label.
        if (filter != null && (filterMediaType = filter.mediaType) != null) {
            filterMediaTypeLabel = filterMediaType.label;
        } else {
            filterMediaTypeLabel = null;
        }
        properties[7] = new Pair<>("filter media type", filterMediaTypeLabel);
        String filterGenres;
        if (filter == null) {
            filterGenres = null;
        } else {
            Collection genres = filter.genres;
            // With no genres, or an empty list, the property records "all". Otherwise each genre
            // goes through GenreNameMapper and the results are joined with ", " and no limit, so
            // three genres yield three mapped names separated by commas. The ellipsis is never
            // used because the limit is -1.
            filterGenres = genres != null && !genres.isEmpty()
                    ? CollectionsKt.joinToString(filter.genres, ", ", "", "", -1, "...", GenreNameMapper.INSTANCE)
                    : "all";
        }
        properties[8] = new Pair<>("filter genres", filterGenres);
        // The language code is recorded only when both a filter and its language are present.
        String filterLanguage = null;
        if (filter != null) {
            Language language = filter.language;
            if (language != null) {
                filterLanguage = language.code;
            }
        }
        properties[9] = new Pair<>("filter language", filterLanguage);
        return properties;
    }

    @Override
    public boolean equals(Object other) {
        if (this != other) {
            if (other instanceof SpeechSearchEvent) {
                SpeechSearchEvent event = (SpeechSearchEvent) other;
                // Two events are equal only when all five inputs match pairwise, with nulls equal
                // to each other.
                if (Intrinsics.areEqual(rawQuery, event.rawQuery) && Intrinsics.areEqual(filteredText, event.filteredText)
                        && Intrinsics.areEqual(speechType, event.speechType) && Intrinsics.areEqual(media, event.media)
                        && Intrinsics.areEqual(filter, event.filter)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Each field's hash, with null counting as 0, is added and then multiplied by 31 in turn.
        // For example, if rawQuery hashes to 1 and the rest are null, the result is 31^4 = 923521.
        int result = (rawQuery != null ? rawQuery.hashCode() : 0) * 31;
        result = (result + (filteredText != null ? filteredText.hashCode() : 0)) * 31;
        result = (result + (speechType != null ? speechType.hashCode() : 0)) * 31;
        result = (result + (media != null ? media.hashCode() : 0)) * 31;
        return result + (filter != null ? filter.hashCode() : 0);
    }

    @Override
    public String toString() {
        // The speechType field is printed under the label "type".
        return new StringBuilder().append("SpeechSearch(rawQuery=").append(rawQuery)
                .append(", filteredText=").append(filteredText)
                .append(", type=").append(speechType)
                .append(", media=").append(media)
                .append(", filter=").append(filter)
                .append(")").toString();
    }

    /**
     * These final fields are declared after the methods but are still assigned exactly once, in
     * the five-argument constructor.
     */
    public final String filteredText;
    public final MediaFilter filter;
    public final MediaItem media;
    public final String rawQuery;
    public final MatchMode speechType;
}
