package app.search

suspend fun SearchViewModelImpl.fetchSearchResults(query: String) {
    // isExpanded stays true while the request runs, so a query made during it is dropped.
    if (  isExpanded  ) return
    filter = null
    isExpanded = true
    updateState()
    val response = repository.searchQuery(query)
    val results = response.body()?.results
    if (!results.isNullOrEmpty()) {


        isExpanded = false
        filter = null
        items = results


        updateState()
    } else {


        isExpanded = false
        // Null and empty results both end here and keep the previous items.
        filter = SearchViewState.Status.Reason.NO_RESULTS
        updateState()
    }
}
