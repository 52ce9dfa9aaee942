package app.mediadetails

import app.media.model.MediaItem

suspend fun MediaViewModelImpl.fetchDetails(mediaKey: MediaItem) {
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieDetails(mediaKey.id) else repository.getTvShowDetails(mediaKey.mediaId())
    (response.body() as? MediaItem.Tv)?.let {
        numberOfSeasons = it.numberOfSeasons
    }
    updateState()
}
