/*
 * Gson model holding a response's cast array as Person entries, null if absent.
 */
package app.api;

import app.search.Person;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Credits {
    @SerializedName("cast")
    private List<Person> cast;

    public final List<Person> getCast() {
        return this.cast;
    }
}
