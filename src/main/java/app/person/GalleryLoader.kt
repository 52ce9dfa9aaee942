/*
 * Loads a person's profile images into the shared PhotosPresenter as a coroutine block: invoke
 * runs load, which sets isSelected as its busy flag and publishes, awaits the repository, then
 * clears it and publishes again, replacing posters only when profiles arrive.
 */
package app.person

import app.search.Person
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class GalleryLoader( private val viewModel:  PhotosPresenter, private val person: Person,) : suspend (CoroutineScope) -> Unit {

    /** The coroutine block the presenter launches (its continuation argument is unused): runs [load]. */
    constructor(viewModel: PhotosPresenter, person: Person,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, person)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // A launch during a pending load returns at once.
        if (viewModel.isSelected) return

        viewModel.isSelected = true
        viewModel.publishState()
        viewModel.repository.getPersonImages(person.id).body()?.profiles?.let {
            viewModel.isSelected = false
            viewModel.posters = it
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isSelected = false
            viewModel.publishState()
        }
    }
}
