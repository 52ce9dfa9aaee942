/*
 * Filters JSON objects one at a time. Each call appends the given object to the shared items array
 * unless its integer id equals removedId. Applying it to every element of a source array rebuilds
 * that array without any entry carrying that id, so duplicates of the id are all dropped.
 */
package app.cache;

import org.json.JSONArray;
import org.json.JSONObject;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Copies every object into a `JSONArray` except the one with the provided identifier. */
public final class JsonItemRemover extends Lambda<Unit> implements Function1<JSONObject, Unit> {
    public final JSONArray items;
    public final int removedId;

    @Override
    public Unit invoke(JSONObject it) {
        try {
            Intrinsics.checkNotNullParameter(it, "it");
            if (it.getInt("id") != removedId) {
                items.put(it);
            }
            return Unit.INSTANCE;
        } catch (Throwable thrown) {
            // getInt throws JSONException when id is missing or not numeric. sneakyThrow rethrows
            // that same exception unchanged, so the caller receives it even though invoke does not
            // declare it.
            throw sneakyThrow(thrown);
        }
    }

    public JsonItemRemover(JSONArray items, int removedId) {
        super(1);
        this.items = items;
        this.removedId = removedId;
    }

    // Rethrows the checked JSONException without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
