/*
 * Loads the cast of a movie or TV show into the presenter's crew and calls updateState before and
 * after the request. MediaCrewFetcher wraps this call as a suspend block that can be launched.
 */
package app.mediadetails

import app.media.model.MediaItem
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

suspend fun DetailsPresenter.fetchCrew(mediaKey: MediaItem){
    // A call made while a crew request is running returns at once, so only one request runs at a
    // time.
    if(isFetchingCrew){return}
    isFetchingCrew = true
    updateState()
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieCrew(mediaKey.id) else repository.getTvShowCrew(mediaKey.mediaId())
    val crew = response.body()?.cast
    isFetchingCrew = false
    if(crew!=null) this.crew = crew
    updateState()
}

/** The coroutine block DetailsPresenter launches: runs [fetchCrew] (the cast). */
class MediaCrewFetcher(private val owner: DetailsPresenter, private val media: MediaItem,
                       @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.fetchCrew(media)
}
