package app.mediadetails

import app.media.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun DetailsPresenter.fetchSimilar(mediaKey: MediaItem){
    // Calls made during a running fetch return at once, so only one request runs.
    if(isFetchingSimilar){return}
    isFetchingSimilar = true
    updateState()
    // Movie and TV pages are different response types, so each branch reads its own results
    val similar = if(mediaKey is MediaItem.Movie) repository.getSimilarMovies(mediaKey.id).body()?.results else repository.getSimilarTvShows(mediaKey.mediaId()).body()?.results
    isFetchingSimilar = false
    if(similar!=null) this.similar = similar
    updateState()
}

/** The coroutine block DetailsPresenter launches: runs [fetchSimilar] (the similar titles). */
class SimilarMediaFetcher(private val owner: DetailsPresenter, private val media: MediaItem,
                          @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.fetchSimilar(media)
}
