package app.cache

import app.api.Repository
import app.api.TmdbClient
import app.media.model.MediaItem
import com.brisatia.pearl.Host
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The watchlist file the details screen writes and the watchlist screen reads. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h640dp", shadows = [billing.PlayStoreStandIn.AtAppStart::class])
class WatchlistStorageTest {

    @Test
    fun addedMovieAndTvComeBackTypedAndRemovingOneKeepsTheOther() {
        Host.tmdb()
        val repository = Repository(TmdbClient.service)
        // As the details screen holds them: fetched, with the media_type it sets.
        val movie = runBlocking { repository.getMovieDetails(1001).body()!! }.apply { setMediaType("movie") }
        val tv = runBlocking { repository.getTvShowDetails(2005).body()!! }.apply { setMediaType("tv") }
        val storage = WatchlistStorage
        storage.writeJsonFile("watchlist", JSONArray())

        storage.addToWatchlist(movie)
        // The add is written at once, as removal is.
        assertEquals(1, storage.getWatchlist().size)
        storage.addToWatchlist(tv)
        assertEquals(2, storage.getWatchlist().size)
        val stored = storage.getWatchlist()
        assertEquals(listOf(MediaItem.Movie::class.java, MediaItem.Tv::class.java), stored.map { it.javaClass })
        assertEquals("Copper Lantern" to 2, (stored[0] as MediaItem.Movie).title to (stored[1] as MediaItem.Tv).numberOfSeasons)

        storage.removeFromWatchlist(1001)
        assertEquals(listOf(2005), storage.getWatchlist().map { (it as MediaItem.Tv).id })
    }
}
