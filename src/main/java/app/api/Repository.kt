/*
 * Each method forwards one request to apiService and returns the Response it gives back, so only
 * thrown errors reach the fallback path, while a Response carrying an HTTP error status is
 * returned as it came. When a throwable is caught, the method returns a replacement, which is
 * usually a success Response wrapping an empty object built with no arguments, or null. The detail
 * calls fall back to a success Response with a null body, and getPersonDetails falls back to no
 * Response at all. The class holds no state beyond the service reference, so its methods can be
 * called in any order and concurrently. The overloads that take a String language only rename
 * arguments before delegating.
 */
package app.api

import app.media.model.Genre
import app.media.model.Language
import app.media.model.MediaItem
import app.media.model.SortBy
import app.search.Person
import app.search.SearchResponse
import d.e.d.l.d_2
import java.util.Locale
import kotlin.coroutines.cancellation.CancellationException
import retrofit2.Response

/**
 * Repository wrapping the [TmdbApi] calls. A failed request is logged and replaced
 * by a fallback response, e.g. [getPopularMovies]; a cancelled list page (popular or discover) is
 * rethrown instead, so its coroutine ends.
 * @property apiService the [TmdbApi] service used for all requests
 */

class Repository(private val apiService: TmdbApi) {

  /******* - Discover Movies ***/
    suspend fun getDiscoverMovies(
            page: Int,region: String,language:
            Language,sortBy:SortBy,
                genres: List<Genre>): Response<MoviePage> {
        try {
            // Arguments go in the order page, region, language code, sort key, then genre ids
            // joined with commas, so genres with ids 28 and 12 are sent as "28,12".
            return apiService.discoverMovies(
                    page,
                    region,
                    language.code,
                    sortBy.sortKey,
                genres.joinToString(","){ genre ->
                    genre.id.toString()
                }
            )
        }catch (e:Throwable){
            // This check runs before the fallback path, so only non-cancellation throwables end up
            // producing the empty page.
            if (e is CancellationException) throw e
            d_2.a().b("getDiscoverMovies request failure")
        }
        // The empty MoviePage is wrapped as a success, so callers cannot tell it apart from a real
        // reply by its status alone.
        return Response.success(MoviePage())
    }

    /******* - Discover TvShows ***/
    suspend fun getDiscoverTvShows(
            page: Int,region: String,language:
            Language,sortBy:SortBy,
            genres: List<Genre>
            ): Response<TvPage> {
        try {
            // Arguments are built exactly as in the movie variant, with genre ids joined by
            // commas.
            return apiService.discoverTvShows(
                    page,
                    region,
                    language.code,
                    sortBy.sortKey,
                    genres.joinToString(","){ genre ->
                        genre.id.toString()
                    }

            )
        }catch (e:Throwable){
            if (e is CancellationException) throw e
            d_2.a().b("getDiscoverTvShows request failure")
        }
        // Like the movie variant, the empty TvPage comes back as a success Response.
        return Response.success(TvPage())
    }

    /** [getDiscoverMovies] under the argument names its callers use: [language] is the response locale, [releaseLanguage] the original language. */
    suspend fun getDiscoverMovies(page: Int, language: String, genres: List<Genre>, releaseLanguage: Language, sortBy: SortBy): Response<MoviePage> =
        getDiscoverMovies(page, region = language, language = releaseLanguage, sortBy = sortBy, genres = genres)

    /** [getDiscoverTvShows] under the argument names its callers use, as for [getDiscoverMovies]. */
    suspend fun getDiscoverTvShows(page: Int, language: String, genres: List<Genre>, releaseLanguage: Language, sortBy: SortBy): Response<TvPage> =
        getDiscoverTvShows(page, region = language, language = releaseLanguage, sortBy = sortBy, genres = genres)


    /******* - Movie {details + trailer} ***/
    suspend fun getMovieDetails(movieId: Int): Response<MediaItem.Movie?> {
        try {
            // Locale.US.toString() yields "en_US", so details are always requested in that locale,
            // whatever the device's settings.
            return apiService.getMovieDetails(movieId, Locale.US.toString())
        }catch (e:Throwable){
            d_2.a().b("getMovieDetails request failure")

        }
        // A successful Response with a null body is the failure signal here, so callers must check
        // the body before using it.
        return Response.success(null)
    }



    suspend fun getMovieTrailers(movieId: Int): Response<VideoList> {
        try {
            // Videos are requested with the same fixed "en_US" locale as the details.
            return apiService.getMovieVideos(movieId, Locale.US.toString())
        }catch (e:Throwable){
            d_2.a().b("getMovieTrailers request failure")

        }
        // After a failure, the caller receives an empty VideoList rather than null.
        return Response.success(VideoList())
    }



    /******* - Tv {details + trailer} ***/
    suspend fun getTvShowDetails(tvId: Int): Response<MediaItem.Tv?> {
        try {
            // This uses the same fixed "en_US" locale as the movie details.
            return apiService.getTvDetails(tvId, Locale.US.toString())
        }catch (e:Throwable){
            d_2.a().b("getTvShowDetails request failure")
        }
        return Response.success(null)
    }



    suspend fun getTvTrailers(tvId: Int): Response<VideoList?> {
        try {
            return apiService.getTvVideos(tvId, Locale.US.toString())
        } catch (e: Throwable) {
            d_2.a().b("getTvTrailers request failure")
        }

        // The declared type allows a null body, but this fallback always supplies an empty
        // VideoList.
        return Response.success(VideoList())
    }


    /******* - Movie Crew ***/
    suspend fun getMovieCrew(movieId: Int): Response<Credits?> {
        try{
            // Credits requests take only the id and pass no locale argument.
            return apiService.getMovieCredits(movieId)
        }catch (e:Throwable){
            d_2.a().b("getMovieCrew request failure")
        }

        return Response.success(Credits())
    }

    /******* - Tv Crew ***/
    suspend fun getTvShowCrew(tvId: Int): Response<Credits?> {
        try {
            // Takes only the tv id, with no locale, as for movie credits.
            return apiService.getTvCredits(tvId)
        } catch (e: Throwable) {
            d_2.a().b("getTvShowCrew request failure")
        }
        return Response.success(Credits())

    }

    /******* - person ***/
    suspend fun getPersonDetails(personId: Int) : Response<Person?>? {
        try {
            return apiService.getPersonDetails(personId)
        }catch (e:Throwable){
            d_2.a().b("getPersonDetails request failure")
        }
        // Unlike every other method, the fallback is a null Response rather than a success
        // wrapper, so callers must handle both a null Response and a null body.
        return null
    }
    /******* - person Images ***/
    suspend fun getPersonImages(personId: Int) : Response<PersonImages?> {
        try {
            return apiService.getPersonImages(personId)
        }catch (e:Throwable){
            d_2.a().b("getPersonImages request failure")
        }

        // After a failure, the caller receives an empty PersonImages.
        return Response.success(PersonImages())
    }
    /******* - popular/newly added Movie ***/
    suspend fun getPopularMovies(page: Int): Response<MoviePage?> {
        try {
            // The call goes to the now-playing endpoint with the caller's page and the "en_US"
            // locale.
            return apiService.getNowPlayingMovies(Locale.US.toString(), page)
        }catch (e:Throwable){
            // Cancellation is rethrown here, as in the discover calls, instead of producing an
            // empty page.
            if (e is CancellationException) throw e
            d_2.a().b("getPopularMovies request failure")
        }
        return Response.success(MoviePage())
    }
    /******* - popular/newly added TvShow ***/
    suspend fun getPopularTvShows(page: Int): Response<TvPage?> {
        try {
            // The caller's page number is passed through unchanged, with the fixed "en_US" locale.
            return apiService.getPopularTvShows(Locale.US.toString(), page)
        }catch (e:Throwable){
            // Cancellation is rethrown, as in getPopularMovies.
            if (e is CancellationException) throw e
            d_2.a().b("getPopularTvShows request failure")
        }
        return Response.success(TvPage())
    }

    /******* - similar Movie ***/
    suspend fun getSimilarMovies(movieId: Int): Response<MoviePage> {
        try {
            // The page argument is fixed at 1, so only the first page of similar movies is ever
            // returned.
            return apiService.getSimilarMovies(movieId,Locale.US.toString(),1)
        }catch (e:Throwable){
            d_2.a().b("getSimilarMovies request failure")
        }
        return Response.success(MoviePage())
    }
    /******* - similar TvShow ***/
    suspend fun getSimilarTvShows(tvId: Int): Response<TvPage> {
        try {
            // Only page 1 is requested, as for similar movies.
            return apiService.getSimilarTvShows(tvId,Locale.US.toString(),1)
        }catch (e:Throwable){
            d_2.a().b("getSimilarTvShows request failure")
        }
        return Response.success(TvPage())
    }


    /******* - Search Query ***/
    suspend fun searchQuery(query: String): Response<SearchResponse?> {
        try {
            // The query is passed unchanged, with no locale or page argument.
            return apiService.searchMulti(query)
        }catch (e:Throwable){
            d_2.a().b("searchQuery request failure")
        }
        // After a failure, the caller receives an empty SearchResponse.
        return Response.success(SearchResponse())
    }
    /******* - person Filmography ***/
    suspend fun getPersonFilmography(personId: Int): Response<CombinedCredits?> {
        try {
            // This takes only the person id and uses the combined credits request.
            return apiService.getPersonCombinedCredits(personId)
        }catch (e:Throwable){
            d_2.a().b("getPersonFilmography request failure")
        }
        // After a failure, the caller receives an empty CombinedCredits.
        return Response.success(CombinedCredits())
    }

}
