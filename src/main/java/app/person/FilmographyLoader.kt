package app.person

import app.search.Person

class FilmographyLoader( private val viewModel:  PhotosPresenter, private val request: Person,) {

    suspend fun load() {
        // isFavorite blocks overlapping loads; both branches clear it, so a failed load can be
        // retried.
        if (viewModel.isFavorite) return

        viewModel.isFavorite = true
        viewModel.publishState()
        viewModel.repository.getPersonFilmography(request.id).b?.cast?.let {
            viewModel.isFavorite = false
            viewModel.items = it
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isFavorite = false
            viewModel.publishState()
        }
    }
}
