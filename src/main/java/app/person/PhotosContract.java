package app.person;

import app.media.model.MediaItem;
import app.search.Person;

import java.util.List;

/** Holds the state of a person's photos and media. */
public interface PhotosContract {
    PhotosState getState();

    void setListener(PhotosListener listener);

    /**
     * The presenter fills this holder in place rather than replacing it.
     */
    final class PhotosState {
        public boolean personLoading;
        public boolean photosLoading;
        public boolean filmographyLoading;
        public List<? extends MediaItem> filmography;
        public List<String> photos;
        public Person person;
    }

    interface PhotosListener {
          /**
           * Called after the state's fields are updated, so read getState inside this callback.
           */
          void onStateChanged();

          /** Redraws the screen from getState (the person screen's onStateChanged calls it). */
          void render();
    }
}
