package app.mediadetails

import app.media.model.MediaItem

suspend fun MediaViewModelImpl.fetchTrailers(mediaKey: MediaItem){
    if(isFetchingTrailers){return}
    isFetchingTrailers = true
    updateState()
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieTrailers(mediaKey.id) else repository.getTvTrailers(mediaKey.mediaId())
    val trailers = response.body()?.results
    isFetchingTrailers = false
    // A null body leaves the current trailers in place.
    if(trailers!=null) this.trailers = trailers
    updateState()
}
