package app.mediadetails

import app.media.model.MediaItem

suspend fun MediaViewModelImpl.fetchCrew(mediaKey: MediaItem){
    // A second call while a fetch is running returns at once, so requests never overlap.
    if(isFetchingCrew){return}
    isFetchingCrew = true
    updateState()
    val response = if(mediaKey is MediaItem.Movie) repository.getMovieCrew(mediaKey.id) else repository.getTvShowCrew(mediaKey.mediaId())
    val crew = response.body()?.cast
    isFetchingCrew = false
    // A null body keeps the previous crew rather than clearing it.
    if(crew!=null) this.crew = crew
    updateState()
}
