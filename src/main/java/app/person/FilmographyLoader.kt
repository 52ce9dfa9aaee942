/*
 * Loads a person's filmography into the shared PhotosPresenter as a coroutine block: invoke runs
 * load, which sets isFavorite as its busy flag and publishes, awaits the repository, then clears
 * it and publishes again, replacing filmography only when the cast list arrives.
 */
package app.person

import app.search.Person
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class FilmographyLoader( private val viewModel:  PhotosPresenter, private val person: Person,) : suspend (CoroutineScope) -> Unit {

    /** The coroutine block the presenter launches (its continuation argument is unused): runs [load]. */
    constructor(viewModel: PhotosPresenter, person: Person,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, person)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // A second launch during a pending load returns at once.
        if (viewModel.isFavorite) return

        viewModel.isFavorite = true
        viewModel.publishState()
        viewModel.repository.getPersonFilmography(person.id).body()?.cast?.let {
            viewModel.isFavorite = false
            // Only cast entries that are MediaItem are kept.
            viewModel.filmography = it.filterIsInstance<app.media.model.MediaItem>()
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isFavorite = false
            viewModel.publishState()
        }
    }
}
