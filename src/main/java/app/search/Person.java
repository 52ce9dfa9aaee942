/*
 * Person search result that Gson fills from its JSON fields and that screens pass as a Parcelable.
 * Gson fills the annotated fields; knownFor has no annotation and is set by MediaDeserializer.
 * writeToParcel and PersonCreator must stay in step: both handle the same fields in the same
 * order, with an int flag written before the nullable list and the nullable gender. Changing the
 * order or the fields in one without the other corrupts every value read after the change.
 */
package app.search;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class Person implements MediaItem, Parcelable {
    /**
     * Android finds this static field by name to rebuild instances from a Parcel.
     */
    public static final Creator<Person> CREATOR = new PersonCreator();

    @SerializedName("adult")
    private final boolean adult;
    @SerializedName("biography")
    private final String biography;
    @SerializedName("birthday")
    private final String birthday;
    @SerializedName("character")
    private final String character;
    @SerializedName("id")
    private final int id;
    /**
     * The only mutable JSON field, changed through setGender; null means no value and is kept
     * distinct through parcelling.
     */
    @SerializedName("gender")
    private Integer gender;

    public static final class PersonCreator implements Parcelable.Creator {
        @Override
        public Object createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "in");
            String readString = parcel.readString();
            int readInt = parcel.readInt();
            String readString2 = parcel.readString();
            ArrayList<app.media.model.MediaItem> arrayList = null;
            // Flag 0 restores a null list; any other value is followed by the size and then that
            // many items.
            if (parcel.readInt() != 0) {
                int readInt2 = parcel.readInt();
                ArrayList<app.media.model.MediaItem> items = new ArrayList<>(readInt2);
                // Counts down from the written size, so a size of 0 gives an empty, non-null list.
                while (readInt2 != 0) {
                    // Uses this class's loader to find each item's concrete class.
                    app.media.model.MediaItem readParcelable = (app.media.model.MediaItem) parcel.readParcelable(Person.class.getClassLoader());
                    items.add(readParcelable);
                    readInt2--;
                }
                arrayList = items;
            }
            double readDouble = parcel.readDouble();
            String readString3 = parcel.readString();
            // Java evaluates arguments left to right, so the inline reads after profilePath
            // consume gender's flag and value, then mediaType, adult, biography, birthday and
            // character, in write order.
            return new Person(readString, readInt, readString2, arrayList, readDouble, readString3, parcel.readInt() != 0 ? Integer.valueOf(parcel.readInt()) : null, parcel.readString(), parcel.readInt() != 0, parcel.readString(), parcel.readString(), parcel.readString());
        }

        @Override
        public Object[] newArray(int i) {
            // Lets Android allocate typed arrays when unparcelling many persons.
            return new Person[i];
        }
    }

    @SerializedName("known_for_department")
    private final String knownForDepartment;
    @SerializedName("media_type")
    private final String mediaType;
    @SerializedName("name")
    private final String name;
    @SerializedName("popularity")
    private final double popularity;
    @SerializedName("profile_path")
    private final String profilePath;
    /**
     * Public and mutable so the deserializer can replace it; a null list and an empty list survive
     * parcelling as different values.
     */
    public List<app.media.model.MediaItem> knownFor;

    public Person(String knownForDepartment,
                  int id,
                  String name,
                  List<app.media.model.MediaItem> knownFor,
                  double popularity,
                  String profilePath,
                  Integer gender,
                  String mediaType,
                  boolean adult,
                  String biography,
                  String birthday,
                  String character) {
        // Only name is checked, so every other string field may be null.
        Intrinsics.checkNotNullParameter(name, "name");
        this.knownForDepartment = knownForDepartment;
        this.id = id;
        this.name = name;
        this.knownFor = knownFor;
        this.popularity = popularity;
        this.profilePath = profilePath;
        this.gender = gender;
        this.mediaType = mediaType;
        this.adult = adult;
        this.biography = biography;
        this.birthday = birthday;
        this.character = character;
    }

    @Override
    public String getMediaType() {
        return this.mediaType;
    }

    public final String getBiography() {
        return this.biography;
    }

    public final String getCharacter() {
        return this.character;
    }

    public final Integer getGender() {
        return this.gender;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special contents are reported.
        return 0;
    }

    public final int getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getKnownForDepartment() {
        return this.knownForDepartment;
    }

    public final double getPopularity() {
        return this.popularity;
    }

    public final String getProfilePath() {
        return this.profilePath;
    }

    public final void setGender(Integer gender) {
        this.gender = gender;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.knownForDepartment);
        parcel.writeInt(this.id);
        parcel.writeString(this.name);
        // Writes 1, the size and each item, or only 0 for a null list; PersonCreator reads the
        // same layout.
        Collection<app.media.model.MediaItem> list = this.knownFor;
        if (list != null) {
            parcel.writeInt(1);
            parcel.writeInt(list.size());
            for (app.media.model.MediaItem it : list) {
                parcel.writeParcelable(it, i);
            }
        } else {
            parcel.writeInt(0);
        }
        parcel.writeDouble(this.popularity);
        parcel.writeString(this.profilePath);
        Integer genderValue = this.gender;
        if (genderValue != null) {
            parcel.writeInt(1);
            // Unboxed here after the null check, so a null gender never reaches writeInt.
            parcel.writeInt(genderValue);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.mediaType);
        // Stored as 1 or 0 and read back as true for any non-zero value.
        parcel.writeInt(this.adult ? 1 : 0);
        parcel.writeString(this.biography);
        parcel.writeString(this.birthday);
        parcel.writeString(this.character);
    }
}
