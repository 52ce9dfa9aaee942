/*
 * Gson deserializer that picks the concrete result class from each JSON object's media_type field,
 * matching "movie", "tv" or "person". Movies and TV shows are parsed straight into their classes.
 * A person is parsed first, then its known_for array is read again with org.json and each entry
 * goes through KnownForMapper, which appends typed items to the person's list. Any other type is
 * logged and yields null for that element.
 */
package app.search;

import android.util.Log;

import app.media.model.MediaItem.*;

import com.google.gson.Gson;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.jvm.internal.Intrinsics;

public class MediaDeserializer implements JsonDeserializer<MediaItem> {
    @Override
    public MediaItem deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            // A plain Gson has no adapters registered, so the nested fromJson calls below parse by
            // field and never re-enter this deserializer.
            Gson gson = new Gson();
            Intrinsics.checkNotNull(json);
            // If media_type is absent, get returns null and the check below throws; a non-object
            // root fails in getAsJsonObject.
            JsonElement typeElement = json.getAsJsonObject().get("media_type");
            Intrinsics.checkNotNullExpressionValue(typeElement, "rootObject[\"media_type\"]");
            String typeString = typeElement.getAsString();
            Intrinsics.checkNotNullExpressionValue(typeString, "typeString");
            MediaType mediaType;
            Intrinsics.checkNotNullParameter(typeString, "name");
            // Matches on hashCode and then confirms with equals, so a string sharing a hash but
            // different in text still ends as null.
            switch (typeString.hashCode()) {
                case 104087344:
                    if (typeString.equals("movie")) {
                        mediaType = MediaType.Movie;
                        break;
                    }
                    mediaType = null;
                    break;
                case 3714:
                    if (typeString.equals("tv")) {
                        mediaType = MediaType.TV;
                        break;
                    }
                    mediaType = null;
                    break;
                case -991716523:
                    if (typeString.equals("person")) {
                        mediaType = MediaType.Person;
                        break;
                    }
                    mediaType = null;
                    break;
                default:
                    mediaType = null;
                    break;
            }
            if (mediaType != null) {
                switch (mediaType) {
                    case Movie:
                        return gson.fromJson(json, Movie.class);
                    case TV:
                        return gson.fromJson(json, Tv.class);
                    case Person:
                        Object parsed = gson.fromJson(json, Person.class);
                        Person person = (Person) parsed;
                        // Replaced with a fresh empty list because KnownForMapper skips entries
                        // while the list is null.
                        person.knownFor = new ArrayList<>();
                        // Reparses the whole element as text to reach known_for; getJSONArray
                        // throws if the field is missing or not an array.
                        JSONArray knownFor = new JSONObject(json.toString()).getJSONArray("known_for");
                        Intrinsics.checkNotNullExpressionValue(knownFor, "JSONObject(json.toString\u2026getJSONArray(\"known_for\")");
                        KnownForMapper mapper = new KnownForMapper(person, json, gson);
                        int length = knownFor.length();
                        for (int i = 0; i < length; i++) {
                            JSONObject jsonObject = knownFor.getJSONObject(i);
                            Intrinsics.checkNotNullExpressionValue(jsonObject, "getJSONObject(i)");
                            mapper.invoke(jsonObject);
                        }
                        // Returns the same person object, now carrying the mapped known-for items.
                        return (MediaItem) parsed;
                }
            }
            // Reached only when no type matched, since every non-null case returns above, so the
            // message always reports null.
            Log.d("TAG", "Invalid type: " + mediaType);
            return null;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /** Rethrows any throwable, checked or not, without wrapping it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
