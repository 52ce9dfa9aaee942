/*
 * Runs a search query for SearchPresenter and then stores either the result items or a NO_RESULTS
 * status. SearchResultsFetcher wraps this call as a suspend block that can be launched.
 */
package app.search

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

suspend fun SearchPresenter.fetchSearchResults(query: String) {
    // isExpanded acts as the in-flight flag: it is set before the request and cleared in both
    // outcomes.
    if (  isExpanded  ) return
    filter = null
    isExpanded = true
    updateState()
    val response = repository.searchQuery(query)
    val results = response.body()?.results
    // A null body and an empty list both count as no results, and items then keep their previous
    // value.
    if (!results.isNullOrEmpty()) {


        isExpanded = false
        filter = null
        items = results


        updateState()
    } else {


        isExpanded = false
        filter = SearchContract.SearchState.Status.NO_RESULTS
        updateState()
    }
}

/** The coroutine block the presenter launches: runs [fetchSearchResults]. */
class SearchResultsFetcher(private val owner: SearchPresenter, private val query: String,
                           @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = owner.fetchSearchResults(query)
}
