package app.media.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.medialist.MediaListItem;
import kotlin.jvm.internal.Intrinsics;

/**
 * Abstract class representing a generic media item, which can either be a movie or a TV show.
 *
 * <p>The `MediaItem` class implements the `Parcelable`, `app.search.MediaItem`, and `MediaListItem`
 * interfaces.
 */
public abstract class MediaItem implements Parcelable, app.search.MediaItem, MediaListItem {

    /**
     * List of available image sizes.
     */
    public static final String[] posterSizes = {"w342", "w500", "w780", "original"};

    /**
     * The same sizes under the name the photo gallery uses.
     */
    public static final String[] imageSizes = posterSizes;

    /**
     * Constructor taking an unused marker argument.
     */
    public MediaItem(kotlin.jvm.internal.DefaultConstructorMarker marker) {
    }

    /**
     * No-argument constructor. Both subclasses instead call the marker constructor with null, and
     * that constructor never reads its argument.
     */
    public MediaItem() {
    }

    /**
     * Represents a movie as a media item.
     *
     * @property id Unique identifier for the movie.
     * @property voteCount The total number of votes this movie has received.
     * @property video Video flag of the movie.
     * @property voteAverage Average user rating of the movie.
     * @property title Title of the movie.
     * @property popularity Popularity score of the movie.
     * @property posterPath Relative path to the movie's poster image.
     * @property originalLanguage Original language code for the movie.
     * @property originCountry List of country codes where the movie originated.
     * @property genreIds Genre identifiers associated with the movie.
     * @property backdropPath Relative path to the backdrop image of the movie.
     * @property adult Indicates whether the movie is for adults only.
     * @property overview Brief summary or overview of the movie.
     * @property releaseDate The release date of the movie.
     * @property mediaType Represents the type of media.
     */
    public static final class Movie extends MediaItem implements app.search.MediaItem, Parcelable, MediaListItem {
        /**
         * The Android framework uses this to rebuild a Movie from a Parcel. MovieCreator must read
         * fields in exactly the order writeToParcel writes them.
         */
        public static final Parcelable.Creator<Movie> CREATOR = new MovieCreator();
        @SerializedName("id")
        private final int id;
        @SerializedName("vote_count")
        private final Integer voteCount;
        @SerializedName("video")
        private final boolean video;
        @SerializedName("vote_average")
        private final Float voteAverage;
        @SerializedName("title")
        private final String title;
        @SerializedName("popularity")
        private final Double popularity;
        @SerializedName("poster_path")
        private final String posterPath;
        @SerializedName("original_language")
        private final String originalLanguage;
        @SerializedName("origin_country")
        private final List<String> originCountry;
        @SerializedName("genre_ids")
        private final List<Integer> genreIds;
        @SerializedName("backdrop_path")
        private final String backdropPath;
        @SerializedName("adult")
        private final boolean adult;
        @SerializedName("overview")
        private final String overview;
        @SerializedName("release_date")
        private final String releaseDate;
        /**
         * Unlike the other fields, mediaType is not final and has a setter, so its value can
         * change after construction or deserialization.
         */
        @SerializedName("media_type")
        private String mediaType;

        /**
         * Only title and overview are null-checked. Every other reference parameter, including
         * the lists, is stored as given and may be null.
         */
        public Movie(int id, Integer voteCount, boolean video, Float voteAverage, String title, Double popularity, String posterPath,
                     String originalLanguage, List<String> originCountry, List<Integer> genreIds, String backdropPath, boolean adult,
                     String overview, String releaseDate, String mediaType) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            Intrinsics.checkNotNullParameter(overview, "overview");
            this.id = id;
            this.voteCount = voteCount;
            this.video = video;
            this.voteAverage = voteAverage;
            this.title = title;
            this.popularity = popularity;
            this.posterPath = posterPath;
            this.originalLanguage = originalLanguage;
            // The lists are stored by reference, so later changes made by the caller show through
            // the getters.
            this.originCountry = originCountry;
            this.genreIds = genreIds;
            this.backdropPath = backdropPath;
            this.adult = adult;
            this.overview = overview;
            this.releaseDate = releaseDate;
            this.mediaType = mediaType;
        }

        /**
         * Unique identifier for the movie.
         *
         * @return the movie id
         */
        public final int getId() {
            return this.id;
        }

        /**
         * Average user rating of the movie.
         *
         * @return the vote average
         */
        public final Float getVoteAverage() {
            return this.voteAverage;
        }

        /**
         * Title of the movie.
         *
         * @return the movie title
         */
        public final String getTitle() {
            return this.title;
        }

        /** The names the main grid reads (MediaAdapter): title() and voteAverage(). */
        public final String title() {
            return getTitle();
        }

        public final Float voteAverage() {
            return getVoteAverage();
        }

        /**
         * Release date of the movie.
         *
         * @return the release date
         */
        public final String getReleaseDate() {
            return this.releaseDate;
        }

        /**
         * Brief summary of the movie.
         *
         * @return the description.
         */
        public final String getOverview() {
            return this.overview;
        }

        /**
         * Popularity score of the movie.
         *
         * @return the popularity
         */
        public final Double getPopularity() {
            return this.popularity;
        }

        /**
         * Relative path to the movie's poster image resource.
         *
         * @return the poster path.
         */
        public final String getPosterPath() {
            return this.posterPath;
        }

        /**
         * Relative path to the movie's backdrop image resource.
         *
         * @return the backdrop path.
         */
        public final String getBackdropPath() {
            return this.backdropPath;
        }

        /**
         * Genre identifiers associated with the movie.
         *
         * @return the genre ids
         */
        public final List<Integer> getGenreIds() {
            return this.genreIds;
        }

        /**
         * No file descriptors are written, so no content flags are reported.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Wire layout: each nullable boxed field is an int flag (1 present, 0 null), followed by
         * the value only when present. Booleans are written as 1 or 0. Adding, removing or
         * reordering a write requires the same change in MovieCreator.createFromParcel.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(this.id);
            Integer votes = this.voteCount;
            if (votes != null) {
                parcel.writeInt(1);
                parcel.writeInt(votes);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeInt(this.video ? 1 : 0);
            Float average = this.voteAverage;
            if (average != null) {
                parcel.writeInt(1);
                parcel.writeFloat(average);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.title);
            Double score = this.popularity;
            if (score != null) {
                parcel.writeInt(1);
                parcel.writeDouble(score);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.posterPath);
            parcel.writeString(this.originalLanguage);
            // writeStringList accepts null, and createStringArrayList then returns null, so
            // originCountry needs no separate flag.
            parcel.writeStringList(this.originCountry);
            // genreIds is written as a flag, then the size, then each ID. Example: [28, 12]
            // becomes 1, 2, 28, 12, and null becomes a single 0. Elements must be non-null because
            // each one is unboxed.
            Collection<Integer> ids = this.genreIds;
            if (ids != null) {
                parcel.writeInt(1);
                parcel.writeInt(ids.size());
                for (Integer genreId : ids) {
                    parcel.writeInt(genreId.intValue());
                }
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.backdropPath);
            parcel.writeInt(this.adult ? 1 : 0);
            parcel.writeString(this.overview);
            parcel.writeString(this.releaseDate);
            parcel.writeString(this.mediaType);
        }

        /**
         * Reads fields in the order Movie.writeToParcel writes them. Reading one field out of
         * order misaligns every later read.
         */
        public static final class MovieCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                ArrayList<Integer> genreIds;
                Intrinsics.checkNotNullParameter(in, "in");
                Object creator = CREATOR;
                int id = in.readInt();
                // The flag int is read first, and the value is read only when the flag is nonzero,
                // matching the writer.
                Integer voteCount = in.readInt() != 0 ? in.readInt() : null;
                boolean video = in.readInt() != 0;
                Float voteAverage = in.readInt() != 0 ? in.readFloat() : null;
                String title = in.readString();
                Double popularity = in.readInt() != 0 ? in.readDouble() : null;
                String posterPath = in.readString();
                String originalLanguage = in.readString();
                ArrayList<String> originCountry = in.createStringArrayList();
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    genreIds = new ArrayList<>(size);
                    // Counts size down to zero, reading one int per element. A size of 0 yields an
                    // empty list, unlike a 0 flag, which yields null.
                    while (size != 0) {
                        genreIds.add(Integer.valueOf(in.readInt()));
                        size--;
                    }
                } else {
                    genreIds = null;
                }
                // Java evaluates arguments left to right, so these inline reads consume
                // backdropPath, adult, overview, releaseDate and mediaType in written order.
                // Moving them to other positions would change which field gets which value.
                return new Movie(id, voteCount, video, voteAverage, title, popularity, posterPath, originalLanguage, originCountry, genreIds, in.readString(), in.readInt() != 0, in.readString(), in.readString(), in.readString());
            }

            @Override
            public Object[] newArray(int i) {
                // Array of nulls for the framework to fill.
                return new Movie[i];
            }
        }

        @Override
        public String getMediaType() {
            return this.mediaType;
        }

        /**
         * Changes the value returned by getMediaType and written by writeToParcel.
         */
        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }

    /**
     * Represents a TV show.
     */
    public static final class Tv extends MediaItem implements app.search.MediaItem, Parcelable, MediaListItem {
        /**
         * Used to rebuild a Tv from a Parcel. TvCreator must mirror this class's writeToParcel
         * order, which differs from Movie's: there is no video or adult, and firstAirDate and
         * numberOfSeasons are added.
         */
        public static final Parcelable.Creator<Tv> CREATOR = new TvCreator();
        @SerializedName("id")
        private final int id;
        /**
         * Unlike Movie.voteCount, this is a primitive int and never null, so it is parceled
         * without a presence flag.
         */
        @SerializedName("vote_count")
        private final int voteCount;
        @SerializedName("vote_average")
        private final Float voteAverage;
        @SerializedName("name")
        private final String name;
        @SerializedName("popularity")
        private final Double popularity;
        @SerializedName("poster_path")
        private final String posterPath;
        @SerializedName("original_language")
        private final String originalLanguage;
        @SerializedName("origin_country")
        private final List<String> originCountry;
        @SerializedName("genre_ids")
        private final List<Integer> genreIds;
        @SerializedName("backdrop_path")
        private final String backdropPath;
        @SerializedName("overview")
        private final String overview;
        @SerializedName("first_air_date")
        private final String firstAirDate;
        @SerializedName("number_of_seasons")
        private final Integer numberOfSeasons;
        @SerializedName("media_type")
        private String mediaType;

        /**
         * The title parameter is stored in the name field, the key Gson maps to "name". Only title
         * is null-checked, so overview may be null here, unlike in Movie.
         */
        public Tv(int id, int voteCount, Float voteAverage, String title, Double popularity,
                  String posterPath, String originalLanguage, List<String> originCountry,
                  List<Integer> genreIds, String backdropPath, String overview,
                  String firstAirDate, Integer numberOfSeasons, String mediaType) {
            super(null);
            Intrinsics.checkNotNullParameter(title, "title");
            this.id = id;
            this.voteCount = voteCount;
            this.voteAverage = voteAverage;
            this.name = title;
            this.popularity = popularity;
            this.posterPath = posterPath;
            this.originalLanguage = originalLanguage;
            this.originCountry = originCountry;
            this.genreIds = genreIds;
            this.backdropPath = backdropPath;
            this.overview = overview;
            this.firstAirDate = firstAirDate;
            this.numberOfSeasons = numberOfSeasons;
            this.mediaType = mediaType;
        }

        /**
         * Unique identifier for the TV show.
         *
         * @return the TV show id
         */
        public final int getId() {
            return this.id;
        }

        /**
         * Average user rating of the TV show.
         *
         * @return the vote average
         */
        public final Float getVoteAverage() {
            return this.voteAverage;
        }

        /**
         * Title of the TV show.
         *
         * @return the TV show title
         */
        public final String getName() {
            return this.name;
        }

        /** The names the main grid reads (MediaAdapter): name() and voteAverage(). */
        public final String name() {
            return getName();
        }

        public final Float voteAverage() {
            return getVoteAverage();
        }

        /**
         * First air date of the TV show.
         *
         * @return the first air date
         */
        public final String getFirstAirDate() {
            return this.firstAirDate;
        }

        /**
         * Number of seasons of the TV show.
         *
         * @return the number of seasons
         */
        public final Integer getNumberOfSeasons() {
            return this.numberOfSeasons;
        }

        /**
         * Brief summary of the TV show.
         *
         * @return the description.
         */
        public final String getOverview() {
            return this.overview;
        }

        /**
         * Popularity score of the TV show.
         *
         * @return the popularity
         */
        public final Double getPopularity() {
            return this.popularity;
        }

        /**
         * Relative path to the TV show's poster image resource.
         *
         * @return the poster path.
         */
        public final String getPosterPath() {
            return this.posterPath;
        }

        /**
         * Relative path to the TV show's backdrop image resource.
         *
         * @return the backdrop path.
         */
        public final String getBackdropPath() {
            return this.backdropPath;
        }

        /**
         * Genre identifiers associated with the TV show.
         *
         * @return the genre ids
         */
        public final List<Integer> getGenreIds() {
            return this.genreIds;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Same flag-then-value layout as Movie. voteCount is written bare, and numberOfSeasons
         * carries its own flag after firstAirDate. Any change here must be matched in TvCreator.
         */
        @Override
        public void writeToParcel(Parcel parcel, int i) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            parcel.writeInt(this.id);
            parcel.writeInt(this.voteCount);
            Float average = this.voteAverage;
            if (average != null) {
                parcel.writeInt(1);
                parcel.writeFloat(average);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.name);
            Double score = this.popularity;
            if (score != null) {
                parcel.writeInt(1);
                parcel.writeDouble(score);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.posterPath);
            parcel.writeString(this.originalLanguage);
            parcel.writeStringList(this.originCountry);
            // Same genreIds layout as Movie: a flag, the size, then the IDs. Elements must be
            // non-null.
            Collection<Integer> ids = this.genreIds;
            if (ids != null) {
                parcel.writeInt(1);
                parcel.writeInt(ids.size());
                for (Integer genreId : ids) {
                    parcel.writeInt(genreId.intValue());
                }
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.backdropPath);
            parcel.writeString(this.overview);
            parcel.writeString(this.firstAirDate);
            Integer seasons = this.numberOfSeasons;
            if (seasons != null) {
                parcel.writeInt(1);
                parcel.writeInt(seasons);
            } else {
                parcel.writeInt(0);
            }
            parcel.writeString(this.mediaType);
        }

        public static final class TvCreator implements Parcelable.Creator {
            @Override
            public Object createFromParcel(Parcel in) {
                ArrayList<Integer> genreIds;
                Intrinsics.checkNotNullParameter(in, "in");
                Object creator = CREATOR;
                int id = in.readInt();
                // Read bare, matching the unflagged writeInt of voteCount.
                int voteCount = in.readInt();
                Float voteAverage = in.readInt() != 0 ? in.readFloat() : null;
                String name = in.readString();
                Double popularity = in.readInt() != 0 ? in.readDouble() : null;
                String posterPath = in.readString();
                String originalLanguage = in.readString();
                ArrayList<String> originCountry = in.createStringArrayList();
                if (in.readInt() != 0) {
                    int size = in.readInt();
                    genreIds = new ArrayList<>(size);
                    while (size != 0) {
                        genreIds.add(Integer.valueOf(in.readInt()));
                        size--;
                    }
                } else {
                    genreIds = null;
                }
                // Arguments evaluate left to right, so the inline reads take backdropPath,
                // overview, firstAirDate, the numberOfSeasons flag and value, then mediaType, in
                // written order.
                return new Tv(
                        id,
                        voteCount,
                        voteAverage,
                        name,
                        popularity,
                        posterPath,
                        originalLanguage,
                        originCountry,
                        genreIds,
                        in.readString(),
                        in.readString(),
                        in.readString(),
                        in.readInt() != 0 ? in.readInt() : null,
                        in.readString()
                );
            }

            @Override
            public Object[] newArray(int i) {
                return new Tv[i];
            }
        }

        @Override
        public String getMediaType() {
            return this.mediaType;
        }

        public void setMediaType(String mediaType) {
            this.mediaType = mediaType;
        }
    }
}
