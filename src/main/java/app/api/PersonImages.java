/*
 * Gson model of a profiles array of ProfileImage entries, null when the key is absent.
 */
package app.api;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class PersonImages {
    @SerializedName("profiles")
    private List<ProfileImage> profiles;

    public final List<ProfileImage> getProfiles() {
        return this.profiles;
    }
}
