package app.medialist;

import app.media.model.MediaSelection;
import app.media.model.MediaType;
import app.search.MediaItem;

import java.util.List;

public interface ListContract {

    interface Listener {

        void onStateChanged();

        void onItemSelected(MediaItem item);
    }

    /**
     * Mutable holder with defaults: not loading, no items, no further pages, no reason, a movie
     * filter and visible.
     */
    final class State {

        public boolean loading;
        /**
         * Null until items are assigned.
         */
        public List<? extends MediaListItem> items;
        public boolean hasMore;
        /**
         * Null unless a reason has been recorded; NO_RESULTS is the only value.
         */
        public Reason reason;
        /**
         * Every new State starts filtered to movies.
         */
        public MediaSelection filter = new MediaSelection(MediaType.MOVIE);
        public boolean visible = true;

        public enum Reason {
            NO_RESULTS
        }

        /** The names the list screen reads the state by. */
        public boolean isLoading() {
            return loading;
        }

        /** The view model sets visible while the first page is showing. */
        public boolean isFirstPage() {
            return visible;
        }

        public Reason getError() {
            return reason;
        }

        public List<? extends MediaListItem> getMedias() {
            return items;
        }

        public MediaSelection getSelection() {
            return filter;
        }

        /** True once the last page has loaded. */
        public boolean isLastPage() {
            return !hasMore;
        }
    }

    void setListener(Listener listener);

    /** Opens the movie, TV show or person with the given TMDB id. */
    void navigateToMediaItem(app.search.MediaType type, int id);

    void loadNextPage();

    void showTrendingTv();

    void setFilter(MediaSelection filter);

    void refresh();

    void showTrendingMovies();

    State getState();
}
