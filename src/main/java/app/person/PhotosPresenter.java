/*
 * Builds a Repository over TmdbClient's service. For a non-null person, it launches
 * BiographyLoader, GalleryLoader and FilmographyLoader coroutines on a scope bound to the main
 * dispatcher, each given this presenter and the person. publishState copies the presenter's own
 * fields into its single PhotosState object, turning profile image records into full URLs on the
 * way, then notifies the listener. Because publishState skips notification while the listener is
 * null, setListener may be called after construction.
 */
package app.person;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import app.api.ProfileImage;
import app.api.Repository;
import app.api.TmdbApi;
import app.api.TmdbClient;
import app.mediadetails.CoroutineUtils;
import app.media.model.MediaItem;
import app.search.Person;

import kotlin.jvm.internal.Intrinsics;

/** Loads the photos and media related to a person. */
public final class PhotosPresenter implements PhotosContract {
    public PhotosListener listener;
    public Person person;
    public final Repository repository;
    public final Person source;
    public PhotosState state;
    public final CoroutineScope scope;
    public boolean isSelected;
    public boolean isLoading;
    public boolean isFavorite;
    public List<? extends MediaItem> filmography;
    public List<ProfileImage> posters;

    public PhotosPresenter(Person source) {
        this.source = source;
        this.state = new PhotosState();
        scope = CoroutineUtils.createScope(Dispatchers.getMain());
        TmdbClient client = TmdbClient.INSTANCE;
        TmdbApi service = TmdbClient.service;
        repository = new Repository(service);
        // A null source launches nothing, so state keeps its default values until publishState
        // runs.
        if (source != null) {
            CoroutineUtils.launch(scope, null, null, new BiographyLoader(this, source, null), 3, null);
            CoroutineUtils.launch(scope, null, null, new GalleryLoader(this, source, null), 3, null);
            CoroutineUtils.launch(scope, null, null, new FilmographyLoader(this, source, null), 3, null);
        }
    }

    @Override
    public void setListener(PhotosListener listener) {
        this.listener = listener;
    }

    /**
     * Copies the flags into the shared state and then notifies the listener. The mapping is
     * isLoading to personLoading, isSelected to photosLoading and isFavorite to filmographyLoading.
     */
    public final void publishState() {
        state.personLoading = isLoading;
        state.person = person;
        state.photosLoading = isSelected;

        Iterable posters = this.posters;
        List photos;
        if (posters != null) {

            Collection urls = new ArrayList(CoroutineUtils.sizeOrDefault(posters, 10));
            for (Object item : posters) {
                ProfileImage it = (ProfileImage) item;
                Intrinsics.checkNotNullParameter(it, "$this$posterPath");

                // Each URL joins the image base URL, the fourth entry of MediaItem.imageSizes, and
                // the file path. A null path would be appended as the text null.
                String url = CoroutineUtils.getImageBaseUrl() + MediaItem.imageSizes[3] + it.getFilePath();
                urls.add(url);
            }
            photos = (List) urls;
        } else {
            // A missing poster list leaves state.photos null rather than empty, so readers must
            // handle null separately from an empty list.
            photos = null;
        }
        state.photos = photos;
        state.filmographyLoading = isFavorite;
        state.filmography = filmography;
        PhotosListener listener = this.listener;
        // The listener runs on the calling thread. getState returns this same state object, so the
        // listener reads the new values in place.
        if (listener != null) {
            listener.onStateChanged();
        }
    }

    @Override
    public PhotosState getState() { return state; }
}
