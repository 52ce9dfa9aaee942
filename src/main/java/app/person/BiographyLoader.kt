/*
 * Loads a person's details into the shared PhotosPresenter as a coroutine block: invoke runs load,
 * which raises isLoading and publishes, awaits the repository, then clears the flag and publishes
 * again, storing person only when a body arrives.
 */
package app.person

import app.search.Person
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

class BiographyLoader( private val viewModel:  PhotosPresenter, private val person: Person,) : suspend (CoroutineScope) -> Unit {

    /** The coroutine block the presenter launches (its continuation argument is unused): runs [load]. */
    constructor(viewModel: PhotosPresenter, person: Person,
                @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?) : this(viewModel, person)

    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        // While a load is in flight, a second launch returns at once instead of overlapping it.
        if (viewModel.isLoading) return

        viewModel.isLoading = true
        viewModel.publishState()
        viewModel.repository.getPersonDetails(person.id)?.body()?.let {
            viewModel.isLoading = false
            viewModel.person = it
            viewModel.publishState()
        } ?: kotlin.run {
            viewModel.isLoading = false
            viewModel.publishState()
        }
    }
}
