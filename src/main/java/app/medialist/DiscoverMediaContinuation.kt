/*
 * Fetches one page of popularity-sorted discover results for the filter's media type and passes it
 * to the owning view model. `DiscoverMediaContinuation` wraps that call as a `suspend
 * (CoroutineScope) -> Unit` block, so it can be launched as a coroutine body. The function reads
 * and updates the view model's `isLoading`, `page` and `isLastPage`.
 */
package app.medialist

import app.api.MoviePage
import app.api.TvPage
import app.media.model.MediaItem as Media
import app.media.model.MediaFilter
import app.media.model.MediaType
import app.media.model.SortBy
import java.util.Locale
import kotlinx.coroutines.CoroutineScope

internal suspend fun MediaListViewModelImpl.loadDiscoverPage(
    filter: MediaFilter
) {
    // While a load is in flight, a second launch returns at once, so the same page is not
    // requested twice.
    if (isLoading) {
        return
    }

    isLoading = true
    // Publishing before the request lets the listener show the loading state while the call runs.
    publishState()

    var medias: List<Media>? = null
    when (filter.mediaType) {
        MediaType.TV -> {
            val result: TvPage? = repository.getDiscoverTvShows(
                page = page,
                language = Locale.US.toString(),
                genres = filter.genres,
                releaseLanguage = filter.language,
                sortBy = SortBy.Popularity
            ).body()
            if (result != null) {
                page = result.page
                // For example, page 3 with `totalPages` 3 marks the last page, while page 2 of 3
                // does not.
                isLastPage = result.page == result.totalPages
                medias = result.results
            }
        }

        MediaType.MOVIE -> {
            val result: MoviePage? = repository.getDiscoverMovies(
                page = page,
                language = Locale.US.toString(),
                genres = filter.genres,
                releaseLanguage = filter.language,
                sortBy = SortBy.Popularity
            ).body()
            if (result != null) {
                page = result.page
                isLastPage = result.page == result.totalPages
                medias = result.results
            }
        }

        else -> return
    }

    // A null body leaves `medias` null, so both a failed parse and an empty page show no results.
    if (medias?.isNotEmpty() == true)
        onMediaLoaded(medias!!)
    else
        showNoResults()
}

/** The coroutine block the view model launches for a discover page: runs [loadDiscoverPage] on [owner]. */
internal class DiscoverMediaContinuation(private val owner: MediaListViewModelImpl, private val filter: MediaFilter) :
    suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is ignored; only `owner` and `filter` feed the call.
     */
    override suspend fun invoke(scope: CoroutineScope) = owner.loadDiscoverPage(filter)
}
