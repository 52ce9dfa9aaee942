/*
 * Turns one entry of a person's known_for JSON array into a TV or movie item and appends it to
 * that person's knownFor list. MediaDeserializer builds one instance per person and calls invoke
 * once per array element, in array order. The only state it changes is that person's mutable list,
 * which must already be non-null or the entry is dropped. Parsing uses the Gson passed in, and the
 * entry's media_type field picks the target class.
 */
package app.search;

import app.media.model.MediaItem;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

import java.util.List;

import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Holds the person being filled and the Gson that parses each entry; the constructor's JsonElement
 * argument is not stored.
 */
public final class KnownForMapper extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final Person person;
    public final Gson gson;

    public KnownForMapper(Person person, JsonElement json, Gson gson) {
        super(1);
        this.person = person;
        this.gson = gson;
    }

    @Override
    public Unit invoke(JSONObject p1) {
        try {
            JSONObject it = (JSONObject) p1;
            Intrinsics.checkNotNullParameter(it, "it");
            List knownFor;
            Object parsed;
            String expression;
            // getString throws if media_type is absent, and any value other than "tv", including
            // "movie" or "person", is parsed as a movie.
            if (Intrinsics.areEqual(it.getString("media_type"), "tv")) {
                knownFor = this.person.knownFor;
                // A null list means the entry is silently skipped; MediaDeserializer sets an empty
                // list before calling, so entries are kept there.
                if (knownFor != null) {
                    parsed = this.gson.fromJson(it.toString(), MediaItem.Tv.class);
                    expression = "gson.fromJson(it.toString(), Media.TV::class.java)";
                    // Throws rather than appending if Gson yields null for the entry.
                    Intrinsics.checkNotNullExpressionValue(parsed, expression);
                    knownFor.add(parsed);
                }
            } else {
                knownFor = this.person.knownFor;
                if (knownFor != null) {
                    parsed = this.gson.fromJson(it.toString(), MediaItem.Movie.class);
                    expression = "gson.fromJson(it.toStrin\u2026 Media.Movie::class.java)";
                    Intrinsics.checkNotNullExpressionValue(parsed, expression);
                    knownFor.add(parsed);
                }
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // Parse and JSON errors reach the caller unwrapped, so MediaDeserializer sees the
            // original exception type.
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
