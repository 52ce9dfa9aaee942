/*
 * Checks Repository's responses against the local TMDB server's answers. Several expectations are
 * read back from that server through titles and answer, so they follow its data.
 */
package app.api

import app.media.model.Genres
import app.media.model.Language
import app.media.model.MediaItem
import app.media.model.SortBy
import app.search.Person
import com.brisatia.pearl.Host
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The Repository calls the screens make, through the app's own TmdbClient (its api_key interceptor and the
 * MediaDeserializer) against the TMDB stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [billing.PlayStoreStandIn.AtAppStart::class])
class RepositoryTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own repository over the
     * same TmdbClient.service.
     */
    private val tmdb = Host.tmdb()
    private val repository = Repository(TmdbClient.service)

    @Test
    fun nowPlayingAndPopularTvArePagedWithTheApiKey() = runBlocking {
        val first = repository.getPopularMovies(1)
        // The stand-in answers 401 to a request without api_key.
        assertTrue("answered with the api_key", first.isSuccessful)
        // Page 1 of 2 holds 20 results.
        assertEquals(listOf(1, 2, 20), first.body()!!.let { listOf(it.page, it.totalPages, it.results.size) })
        val last = repository.getPopularMovies(2).body()!!
        // Page 2 holds the remaining 4, for 24 in all.
        assertEquals(listOf(2, 2, 4), listOf(last.page, last.totalPages, last.results.size))
        // The titles match the server's now_playing page 2, so getPopularMovies is backed by
        // now_playing.
        assertEquals(tmdb.titles("movie/now_playing?page=2"), last.results.map { it.title })
        val tv = repository.getPopularTvShows(1).body()!!
        // Popular TV is a single page of 10.
        assertEquals(listOf(1, 1, 10), listOf(tv.page, tv.totalPages, tv.results.size))
    }

    @Test
    fun discoverAndsTheGenresAndKeepsTheLanguageByPopularity() = runBlocking {
        val comedyDrama = listOf(Genres.ComedyGenre.INSTANCE, Genres.DramaGenre.INSTANCE)
        // With comedy and drama both required in French, only two shows match.
        val tv = repository.getDiscoverTvShows(1, "en_US", comedyDrama, Language.French, SortBy.Popularity).body()!!
        assertEquals(listOf("La Maison Dubreuil", "Les Voisins de Lucie"), tv.results.map { it.name })
        val romance = listOf(Genres.RomanceGenre.INSTANCE)
        val movies = repository.getDiscoverMovies(1, "en_US", romance, Language.French, SortBy.Popularity).body()!!
        // The ids come in popularity order, 1024 before 1023, not in id order, all on one page.
        assertEquals(listOf(1024, 1023, 1025), movies.results.map { it.id })
        assertEquals(1, movies.totalPages)
    }

    @Test
    fun searchMultiGivesMovieTvAndPersonWithTypedKnownFor() = runBlocking {
        val results = repository.searchQuery("marlow").body()!!.results
        // A single search gives exactly one movie, one show and one person.
        assertEquals("The Marlow Inheritance", results.filterIsInstance<MediaItem.Movie>().single().title)
        assertEquals("Marlow Bay", results.filterIsInstance<MediaItem.Tv>().single().name)
        val person = results.filterIsInstance<Person>().single()
        assertEquals("Jonas Marlow", person.name)
        // known_for entries are typed by their media_type: Quiet Engine Nights, Marlow Bay, The Marlow Inheritance.
        assertEquals(listOf(MediaItem.Movie::class.java, MediaItem.Tv::class.java, MediaItem.Movie::class.java),
            person.knownFor.map { it.javaClass })
        // The known_for ids follow the server's order: movie 1006, show 2001, movie 1002.
        assertEquals(listOf(1006, 2001, 1002), person.knownFor.map { if (it is MediaItem.Tv) it.id else (it as MediaItem.Movie).id })
    }

    @Test
    fun detailsScreenCallsGiveDetailsCastSimilarTitlesAndTrailer() = runBlocking {
        assertEquals("Copper Lantern", repository.getMovieDetails(1001).body()!!.title)
        val tv = repository.getTvShowDetails(2001).body()!!
        assertEquals("Marlow Bay" to 3, tv.name to tv.numberOfSeasons)
        val cast = repository.getMovieCrew(1001).body()!!.cast
        // Cast names keep the credit order of the server's answer. The first one's character is
        // checked too.
        assertEquals(tmdb.titles("movie/1001/credits"), cast.map { it.name })
        assertEquals("Nell Hargreave", cast[0].character)
        assertEquals(tmdb.titles("tv/2005/credits"), repository.getTvShowCrew(2005).body()!!.cast.map { it.name })

        val similar = repository.getSimilarMovies(1001).body()!!.results.map { it.id }
        assertTrue(similar.isNotEmpty())
        // Similar lists must not contain the title they were asked for, for both the movie and the
        // show.
        assertFalse("the title itself is not similar to it", 1001 in similar)
        assertFalse(2005 in repository.getSimilarTvShows(2005).body()!!.results.map { it.id })

        // The first video whose type is Trailer is taken, and its site and key are checked.
        val trailer = repository.getMovieTrailers(1001).body()!!.results.first { it.type == "Trailer" }
        assertEquals("YouTube" to "PAbQcEFUV2f", trailer.site to trailer.key)
        assertEquals(listOf("Trailer", "Trailer"), repository.getTvTrailers(2001).body()!!.results.map { it.type })
    }

    @Test
    fun personScreenCallsGiveBiographyPhotosAndFilmographyTypedByMediaType() = runBlocking {
        // The double bang is needed because getPersonDetails returns a nullable Response.
        val person = repository.getPersonDetails(3001)!!.body()!!
        // Gender 2 comes through as the raw number.
        assertEquals("Jonas Marlow" to 2, person.name to person.gender)
        assertEquals(tmdb.answer("person/3001").get("biography").asString, person.biography)

        val photos = repository.getPersonImages(3001).body()!!.profiles.map { it.filePath }
        assertEquals(tmdb.answer("person/3001/images").getAsJsonArray("profiles").map { it.asJsonObject.get("file_path").asString }, photos)

        val cast = repository.getPersonFilmography(3001).body()!!.cast
        val expected = tmdb.answer("person/3001/combined_credits").getAsJsonArray("cast").map { it.asJsonObject.get("media_type").asString }
        // The expected list must hold both kinds, so the typing check covers a movie and a show.
        assertEquals(listOf("movie", "tv"), expected.distinct().sorted())
        // Each entry's class must match its media_type, position by position. Anything else shows
        // up as its class name and fails.
        assertEquals(expected, cast.map { if (it is MediaItem.Movie) "movie" else if (it is MediaItem.Tv) "tv" else it.javaClass.name })
    }

    @Test
    fun anUnknownIdComesBackAsTheErrorResponseWithoutBody() = runBlocking {
        // Only thrown exceptions reach Repository's fallback: a 404 is returned as it came.
        val movie = repository.getMovieDetails(999)
        // Id 999 comes back as a 404 with a null body, not as the fallback.
        assertEquals(404, movie.code())
        assertNull(movie.body())
        // The person call with id 9999 returns a non-null Response whose body is null.
        assertNull(repository.getPersonDetails(9999)!!.body())
    }
}
