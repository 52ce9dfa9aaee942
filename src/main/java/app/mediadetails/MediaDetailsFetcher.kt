/*
 * Requests details for a movie or TV show, copies the season count into the presenter for TV only,
 * then calls updateState. MediaDetailsFetcher wraps this call as a suspend block that can be
 * launched.
 */
package app.mediadetails

import app.media.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun DetailsPresenter.fetchDetails(mediaKey: MediaItem) {
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieDetails(mediaKey.id) else repository.getTvShowDetails(mediaKey.mediaId())
    (response.body() as? MediaItem.Tv)?.let {
        numberOfSeasons = it.numberOfSeasons
    }
    updateState()
}

/** The coroutine block DetailsPresenter launches: runs [fetchDetails] (the TV details). */
class MediaDetailsFetcher(private val owner: DetailsPresenter, private val media: MediaItem,
                          @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.fetchDetails(media)
}
