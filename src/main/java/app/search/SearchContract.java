/*
 * Declares the search contract: a listener registered through setResultsListener gets a bare
 * onResults signal, query text is pushed in, and sectioned state is read back with getState.
 */
package app.search;

import java.util.List;

public interface SearchContract {

    public final class SearchState {
        public List<? extends List<? extends MediaItem>> sections;
        public boolean loading;
        public Status status;

        public enum Status {
            NO_RESULTS
        }
    }

    public interface ResultsCallback {
        void onResults();
    }

    void setResultsListener(ResultsCallback resultsCallback);

    void onQueryChanged(String str);

    SearchState getState();
}
