/*
 * Loads trailers for a movie or TV show into the presenter and calls updateState when the request
 * starts and ends. TrailerFetcher wraps this call as a suspend block that can be launched.
 */
package app.mediadetails

import app.media.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun DetailsPresenter.fetchTrailers(mediaKey: MediaItem){
    // The flag stays true until the response arrives, so a call made in the meantime returns
    // without sending a request.
    if(isFetchingTrailers){return}
    isFetchingTrailers = true
    updateState()
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieTrailers(mediaKey.id) else repository.getTvTrailers(mediaKey.mediaId())
    val trailers = response.body()?.results
    isFetchingTrailers = false
    // A null body leaves the previous trailer list unchanged.
    if(trailers!=null) this.trailers = trailers
    updateState()
}

/** The coroutine block DetailsPresenter launches: runs [fetchTrailers] (the trailers). */
class TrailerFetcher(private val owner: DetailsPresenter, private val media: MediaItem,
                     @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.fetchTrailers(media)
}
