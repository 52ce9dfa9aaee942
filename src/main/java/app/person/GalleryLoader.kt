package app.person

import app.search.Person

class GalleryLoader( private val viewModel:  PhotosPresenter, private val request: Person,) {

    suspend fun load() {
        // isSelected blocks overlapping loads; both branches clear it, so a failed load can be
        // retried.
        if (viewModel.isSelected) return

        viewModel.isSelected = true
        viewModel.publishState()
        viewModel.repository.getPersonImages(request.id).b?.profiles?.let {
            viewModel.isSelected = false
            viewModel.posters = it
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isSelected = false
            viewModel.publishState()
        }
    }
}
