/*
 * Declares the TMDB REST endpoints as Retrofit service methods, and Retrofit generates the
 * implementation from the annotations. Each @Path value fills its placeholder in the relative URL.
 * Each @Query value is appended to the query string. Bodies are parsed into the app's model types,
 * such as MediaItem.Movie or MoviePage.
 */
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
 * Each method is a Kotlin suspend function, called from Repository's coroutines. Methods
 * return Response, so a non-2xx status does not throw and callers must check it themselves.
 */
public interface TmdbApi {
    /**
     * The person id fills {person_id}. The same id works for the images and details endpoints
     * below.
     */
    @GET("person/{person_id}/combined_credits")
    suspend fun getPersonCombinedCredits(@Path("person_id") personId: Int): Response<CombinedCredits?>

    @GET("person/{person_id}/images")
    suspend fun getPersonImages(@Path("person_id") personId: Int): Response<PersonImages?>

    @GET("person/{person_id}")
    suspend fun getPersonDetails(@Path("person_id") personId: Int): Response<Person?>

    /**
     * Retrofit URL-encodes the query text. The mixed results are parsed into one SearchResponse.
     */
    @GET("search/multi")
    suspend fun searchMulti(@Query("query") query: String): Response<SearchResponse?>


    @GET("movie/now_playing")
    suspend fun getNowPlayingMovies(@Query("language") language: String, @Query("page") page: Int): Response<MoviePage?>

    @GET("movie/{movie_id}")
    suspend fun getMovieDetails(@Path("movie_id") movieId: Int, @Query("language") language: String): Response<MediaItem.Movie?>

    @GET("movie/{movie_id}/credits")
    suspend fun getMovieCredits(@Path("movie_id") movieId: Int): Response<Credits?>

    /**
     * Whatever the type argument, Response.body() is null for a non-2xx status, so callers check
     * isSuccessful first.
     */
    @GET("movie/{movie_id}/similar")
    suspend fun getSimilarMovies(@Path("movie_id") movieId: Int, @Query("language") language: String, @Query("page") page: Int): Response<MoviePage>

    @GET("movie/{movie_id}/videos")
    suspend fun getMovieVideos(@Path("movie_id") movieId: Int, @Query("language") language: String): Response<VideoList>

    @GET("discover/movie")
    suspend fun discoverMovies(@Query("page") page: Int, @Query("language") language: String, @Query("with_original_language") originalLanguage: String?, @Query("sort_by") sortBy: String?, @Query("with_genres") genres: String?): Response<MoviePage>

    @GET("tv/{tv_id}/credits")
    suspend fun getTvCredits(@Path("tv_id") tvId: Int): Response<Credits?>

    @GET("tv/popular")
    suspend fun getPopularTvShows(@Query("language") language: String, @Query("page") page: Int): Response<TvPage?>

    @GET("tv/{tv_id}")
    suspend fun getTvDetails(@Path("tv_id") tvId: Int, @Query("language") language: String): Response<MediaItem.Tv?>

    @GET("tv/{tv_id}/similar")
    suspend fun getSimilarTvShows(@Path("tv_id") tvId: Int, @Query("language") language: String, @Query("page") page: Int): Response<TvPage>

    @GET("tv/{tv_id}/videos")
    suspend fun getTvVideos(@Path("tv_id") tvId: Int, @Query("language") language: String): Response<VideoList?>

    /**
     * Null filters are dropped here too, as in discoverMovies.
     */
    @GET("discover/tv")
    suspend fun discoverTvShows(@Query("page") page: Int, @Query("language") language: String, @Query("with_original_language") originalLanguage: String?, @Query("sort_by") sortBy: String?, @Query("with_genres") genres: String?): Response<TvPage>
}
