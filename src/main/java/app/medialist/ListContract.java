package app.medialist;

import app.media.model.MediaSelection;
import app.media.model.MediaType;
import app.search.MediaResult;
import app.search.ResultItem;

import java.util.List;

public interface ListContract {

    interface Listener {

        void onRetry();

        void onItemSelected(MediaResult item);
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
        public List<? extends ItemViewModel> items;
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
    }

    void setListener(Listener listener);

    /** Binds the item at the given position. */
    void bindItem(ResultItem item, int position);

    void clearItems();

    void hideLoading();

    void setFilter(MediaSelection filter);

    void showEmpty();

    void showLoading();

    State getState();
}
