/*
 * Runs Repository calls after the local TMDB server is stopped and checks each fallback value and
 * the failure message it records.
 */
package app.api

import app.media.model.Language
import app.media.model.SortBy
import com.brisatia.pearl.Host
import d.e.d.l.d_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** With TMDB unreachable, each Repository call logs its failure through Crashlytics and gives its fallback. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [billing.PlayStoreStandIn.AtAppStart::class])
class RepositoryOfflineTest {

    @Test
    fun aFailedRequestIsLoggedAndGivesTheFallback() = runBlocking {
        val tmdb = Host.tmdb()
        // The repository is built before the server stops. Only the requests fail, not the setup.
        val repository = Repository(TmdbClient.service)
        tmdb.stop()
        // Clearing d_2.logged first makes the final list hold only this test's messages.
        d_2.logged.clear()

        val page = repository.getPopularMovies(1)
        // Page 1 of 1 without results: the list stops paging and shows no results.
        assertTrue(page.isSuccessful)
        // The popular fallback is a successful page 1 of 1 with null results.
        assertEquals(1 to 1, page.body()!!.page to page.body()!!.totalPages)
        assertNull(page.body()!!.results)
        assertNull(repository.getMovieDetails(1001).body())
        assertNull(repository.getTvShowDetails(2001).body())
        // getPersonDetails has a nullable return, and offline it returns null itself rather than a
        // Response.
        assertNull(repository.getPersonDetails(3001))
        assertNull(repository.searchQuery("marlow").body()!!.results)
        assertNull(repository.getMovieTrailers(1001).body()!!.results)
        assertNull(repository.getPersonFilmography(3001).body()!!.cast)
        assertNull(repository.getDiscoverTvShows(1, "en_US", listOf(), Language.French, SortBy.Popularity).body()!!.results)

        // One message per call, named after the method with " request failure", in call order.
        assertEquals(listOf("getPopularMovies request failure", "getMovieDetails request failure",
            "getTvShowDetails request failure", "getPersonDetails request failure", "searchQuery request failure",
            "getMovieTrailers request failure", "getPersonFilmography request failure", "getDiscoverTvShows request failure"), d_2.logged)
    }
}
