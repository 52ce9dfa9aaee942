package app.person

import app.search.Person

class BiographyLoader( private val viewModel:  PhotosPresenter, private val request: Person,) {

    suspend fun load() {
        // isLoading blocks overlapping loads; both branches clear it, so a failed load can be
        // retried.
        if (viewModel.isLoading) return

        viewModel.isLoading = true
        viewModel.publishState()
        viewModel.repository.getPersonDetails(request.id)?.b?.let {
            viewModel.isLoading = false
            viewModel.mediaType = it
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isLoading = false
            viewModel.publishState()
        }
    }
}
