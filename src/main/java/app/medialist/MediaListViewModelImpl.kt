/*
 * Keeps a paged list of movies, TV shows or filtered results, with ad items mixed in, and pushes
 * it to one listener. Each load runs as a coroutine on the main dispatcher. It asks the repository
 * for a page, records that page and whether it is the last, then hands the results to
 * onMediaLoaded or showNoResults. Both of those update the fields and call publishState, which
 * copies them into the shared State and notifies the listener. A new selection goes through
 * cancelLoading and resets page to 1 before it loads, so the first page replaces the list.
 */
package app.medialist

import android.content.res.Configuration
import android.util.Log
import app.ads.MediaItemAd
import app.analytics.events.Analytics
import app.analytics.events.DeepLinkOpened
import app.analytics.events.MediaResults
import app.api.Repository
import app.api.TmdbClient
import app.billing.PremiumBilling
import app.media.model.MediaFilter
import app.media.model.MediaSelection
import app.media.model.MediaType
import app.search.MediaType as SearchType
import app.util.globalContext
// The list holds media items and ads.
import app.medialist.MediaListItem as MediaItem
import app.medialist.ListContract.Listener
import app.medialist.ListContract.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

internal class MediaListViewModelImpl : ListContract {

    /**
     * One State instance is reused. publishState overwrites its fields, and getState hands out
     * this same object.
     */
    private var state: State = State()
    private var listener: Listener? = null
    private val scope = CoroutineScope(Dispatchers.Main)
    internal val repository = Repository(TmdbClient.service)
    /**
     * Page 1 results replace this list, and later pages are appended to it.
     */
    private var items: MutableList<MediaItem>? = mutableListOf()
    internal var isLoading: Boolean = false
    /**
     * Set to NO_RESULTS when a response has no body or no results, and cleared to null on each
     * successful load.
     */
    private var resultState: State.Reason? = null
    internal var isLastPage: Boolean = false
    private var selection: MediaSelection = MediaSelection(MediaType.MOVIE)
    /**
     * The page to request. After a response it takes the page number that the server reports.
     */
    internal var page: Int = 1
    // The page request in flight; a new selection cancels it.
    private var job: Job? = null

    /**
     * Starts loading the first page of popular movies as soon as the view model is built.
     */
    init {
        job = getPopularMovies()
    }

    fun getPopularMovies(): Job = scope.launch {
        // A call made while isLoading is set returns without sending a request.
        if (isLoading) return@launch

        isLoading = true
        publishState()

        val response = repository.getPopularMovies(page)
        val data = response.body()
        val movies = if (data != null) {
            page = data.page
            // Example: page 3 with totalPages 3 marks the list finished, so publishState sets
            // hasMore to false.
            isLastPage = data.page == data.totalPages
            data.results
        } else {
            null
        }

        if (data != null && movies != null) onMediaLoaded(movies)
        else showNoResults()
    }

    internal fun showNoResults() {
        resultState = State.Reason.NO_RESULTS
        isLoading = false
        publishState()
    }

    internal fun onMediaLoaded(media: List<MediaItem>) {
        if (media.isNotEmpty()) {
            Analytics.tracker.track(MediaResults(page, selection))
        }
        // Premium users, and users whose premium status is still loading, get the results without
        // ads.
        if (PremiumBilling.premiumState.isPremium || PremiumBilling.premiumState.isLoading) {
            isLoading = false
            resultState = null
            // Page 1 replaces the held list, and any later page is appended to it.
            if (page == 1) items = media as MutableList<MediaItem> else items?.addAll(media)
            publishState()
            return
        }
        val config = globalContext.resources.configuration
        val isLandscape = config.orientation == Configuration.ORIENTATION_LANDSCAPE

        val step = when (isLandscape) {
            true -> 9
            false -> 7
        }
        // Four ads: the first at index 4, then one every `step` items, or appended at the end
        val items = media as MutableList<MediaItem>
        // Example in portrait with 20 items: ads go in at 4, 11 and 18 as the list grows to 23.
        // Index 25 is then past the end, so the fourth ad is appended, giving 24 entries with six
        // media items between inserted ads. An empty page gets no ads, and nothing is appended
        // when the last entry is already an ad.
        var index = 4
        repeat(4) {
            if (index < items.size) items.add(index, MediaItemAd()) else if (items.isNotEmpty() && items.last() !is MediaItemAd) items.add(
                MediaItemAd()
            )

            index += step
        }

        isLoading = false
        resultState = null
        // this.items is the field, because the local items shadows it.
        if (page == 1) this.items = items else this.items?.addAll(items)
        publishState()
    }

    fun publishState() {
        state.items = items
        state.reason = resultState
        state.loading = isLoading
        state.filter = selection
        // visible is true only while page is 1, and hasMore is the inverse of isLastPage.
        state.visible = page == 1
        state.hasMore = !isLastPage
        listener?.onStateChanged()
    }

    override fun getState(): State = state

    override fun setListener(listener: Listener?) {
        this.listener = listener
    }

    override fun showTrendingTv() {
        cancelLoading()
        page = 1
        isLastPage = false
        selection = MediaSelection(MediaType.TV)
        job = scope.launch {
            if (isLoading) return@launch

            isLoading = true
            publishState()

            val response = repository.getPopularTvShows(page)
            val data = response.body()
            val shows = if (data != null) {
                page = data.page
                isLastPage = data.page == data.totalPages
                data.results
            } else {
                null
            }

            if (data != null && shows != null) onMediaLoaded(shows)
            else showNoResults()

        }
    }

    override fun setFilter(filter: MediaSelection) {
        cancelLoading()
        selection = filter
        page = 1
        isLastPage = false
        // A MediaFilter runs the discover block. Any other selection loads popular movies,
        // whatever its media type.
        job = when (filter) {
            is MediaFilter -> scope.launch(
                block = DiscoverMediaContinuation(this@MediaListViewModelImpl, filter)
            )

            else -> getPopularMovies()
        }
    }

    override fun loadNextPage() {
        // page is raised before the launch, and the launched load requests that page.
        page++
        job = when (selection) {
            is MediaFilter -> {
                scope.launch(
                    block = DiscoverMediaContinuation(
                        this@MediaListViewModelImpl,
                        selection as MediaFilter
                    )
                )
            }

            else -> {
                when (selection.mediaType) {
                    MediaType.MOVIE -> getPopularMovies()
                    else -> {
                        scope.launch {
                            if (isLoading) return@launch

                            isLoading = true
                            publishState()

                            val response = repository.getPopularTvShows(page)
                            val data = response.body()
                            val shows = if (data != null) {
                                page = data.page
                                isLastPage = data.page == data.totalPages
                                data.results
                            } else {
                                null
                            }

                            if (data != null && shows != null) onMediaLoaded(shows)
                            else showNoResults()

                        }
                    }
                }
            }
        }

        // Publishes at once with the raised page, so visible turns false for any page after the
        // first.
        publishState()
    }

    override fun refresh() {
        // Ads are stripped only when the user is premium and the list holds at least one ad.
        // Otherwise nothing is published.
        if (PremiumBilling.premiumState.isPremium && items?.isNotEmpty() == true && items?.any { it is MediaItemAd } == true) {
            items?.removeAll { it is MediaItemAd }
            publishState()
        }
    }

    override fun showTrendingMovies() {
        cancelLoading()
        page = 1
        isLastPage = false
        selection = MediaSelection(MediaType.MOVIE)
        job = getPopularMovies()
    }

    /** Drops the page request in flight, so the next selection's request runs and the old one shows nothing. */
    private fun cancelLoading() {
        job?.cancel()
        // Clearing isLoading lets the next load pass its isLoading guard. A cancelled job may stop
        // before reaching the code that clears the flag.
        isLoading = false
    }

    /**
     * Loads details for a deep-linked movie, TV show or person. When the body is null, nothing is
     * tracked and the listener is not called.
     */
    override fun navigateToMediaItem(type: SearchType, id: Int) {
        scope.launch {
            val entity = when (type) {
                SearchType.Movie -> repository.getMovieDetails(id)?.body()
                SearchType.TV -> repository.getTvShowDetails(id)?.body()
                SearchType.Person -> repository.getPersonDetails(id)?.body()
            }
            Log.d("TAG", "deeplink media response : $entity")
            if (entity != null) {
                Analytics.tracker.track(DeepLinkOpened(entity))
                listener?.onItemSelected(entity)
            }
        }
    }
}
