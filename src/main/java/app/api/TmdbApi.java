package app.api;

import app.media.model.MediaItem;
import app.search.Person;
import app.search.SearchResponse;
import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Each trailing Continuation parameter is how a Kotlin suspend function appears in Java. Methods
 * return Response, so a non-2xx status does not throw and callers must check it themselves.
 */
public interface TmdbApi {
    @GET("person/{person_id}/combined_credits")
    Object getPersonCombinedCredits(@Path("person_id") int personId, Continuation<? super Response<CombinedCredits>> continuation);

    @GET("person/{person_id}/images")
    Object getPersonImages(@Path("person_id") int personId, Continuation<? super Response<PersonImages>> continuation);

    @GET("person/{person_id}")
    Object getPersonDetails(@Path("person_id") int personId, Continuation<? super Response<Person>> continuation);

    /**
     * Retrofit URL-encodes the query text.
     */
    @GET("search/multi")
    Object searchMulti(@Query("query") String query, Continuation<? super Response<SearchResponse>> continuation);


    @GET("movie/now_playing")
    Object getNowPlayingMovies(@Query("language") String language, @Query("page") int page, Continuation<? super Response<MoviePage>> continuation);

    @GET("movie/{movie_id}")
    Object getMovieDetails(@Path("movie_id") int movieId, @Query("language") String language, Continuation<? super Response<MediaItem.Movie>> continuation);

    /**
     * Movie and TV credits share the Credits type.
     */
    @GET("movie/{movie_id}/credits")
    Object getMovieCredits(@Path("movie_id") int movieId, Continuation<? super Response<Credits>> continuation);

    @GET("movie/{movie_id}/similar")
    Object getSimilarMovies(@Path("movie_id") int movieId, @Query("language") String language, @Query("page") int page, Continuation<? super Response<MoviePage>> continuation);

    @GET("movie/{movie_id}/videos")
    Object getMovieVideos(@Path("movie_id") int movieId, @Query("language") String language, Continuation<? super Response<VideoList>> continuation);

    /**
     * Each filter is a single string. Passing null omits that parameter, so the listing is not
     * filtered by it.
     */
    @GET("discover/movie")
    Object discoverMovies(@Query("page") int page, @Query("language") String language, @Query("with_original_language") String originalLanguage, @Query("sort_by") String sortBy, @Query("with_genres") String genres, Continuation<? super Response<MoviePage>> continuation);

    @GET("tv/{tv_id}/credits")
    Object getTvCredits(@Path("tv_id") int tvId, Continuation<? super Response<Credits>> continuation);

    @GET("tv/popular")
    Object getPopularTvShows(@Query("language") String language, @Query("page") int page, Continuation<? super Response<TvPage>> continuation);

    @GET("tv/{tv_id}")
    Object getTvDetails(@Path("tv_id") int tvId, @Query("language") String language, Continuation<? super Response<MediaItem.Tv>> continuation);

    @GET("tv/{tv_id}/similar")
    Object getSimilarTvShows(@Path("tv_id") int tvId, @Query("language") String language, @Query("page") int page, Continuation<? super Response<TvPage>> continuation);

    @GET("tv/{tv_id}/videos")
    Object getTvVideos(@Path("tv_id") int tvId, @Query("language") String language, Continuation<? super Response<VideoList>> continuation);

    /**
     * Takes the same parameters as discoverMovies but returns TvPage.
     */
    @GET("discover/tv")
    Object discoverTvShows(@Query("page") int page, @Query("language") String language, @Query("with_original_language") String originalLanguage, @Query("sort_by") String sortBy, @Query("with_genres") String genres, Continuation<? super Response<TvPage>> continuation);
}
