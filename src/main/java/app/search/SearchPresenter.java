/*
 * Holds the search screen's state and turns raw results into display sections. onQueryChanged
 * posts an analytics event and launches a SearchResultsFetcher, given this presenter and the
 * query, on a scope bound to the main dispatcher. updateState copies the filter and expanded flag
 * into the shared SearchState, groups items by media type, orders the items and the groups with
 * PopularityComparator, and then notifies the listener. The one state object is changed in place,
 * so anything holding the result of getState sees each update.
 */
package app.search;

import app.analytics.events.Analytics;
import app.analytics.events.SearchPageQuery;
import app.api.Repository;
import app.api.TmdbApi;
import app.api.TmdbClient;
import app.mediadetails.CoroutineUtils;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SearchPresenter implements SearchContract {

    /**
     * Copied into the state's status on each updateState call.
     */
    public SearchContract.SearchState.Status filter;
    /**
     * Copied into the state's loading flag, not an expansion field.
     */
    public boolean isExpanded;
    /**
     * Raw results; null and empty lead to different sections, see updateState.
     */
    public List<? extends MediaItem> items;
    /**
     * Created once and only changed in place, never replaced.
     */
    public SearchContract.SearchState state = new SearchContract.SearchState();
    public final CoroutineScope scope;
    public SearchContract.ResultsCallback listener;
    public final Repository repository;

    public SearchPresenter() {
        // Read only to force class initialization
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Coroutines from this scope run on the main dispatcher, so launched work can touch UI
        // state.
        this.scope = CoroutineUtils.createScope(Dispatchers.getMain());
        TmdbClient client = TmdbClient.INSTANCE;
        TmdbApi service = TmdbClient.service;
        // Built over the shared TmdbClient service.
        this.repository = new Repository(service);
    }

    @Override
    public void onQueryChanged(String query) {
        Intrinsics.checkNotNullParameter(query, "query");
        Analytics.tracker.post(new SearchPageQuery(query));
        // Each query change starts a new fetch; nothing here cancels an earlier one.
        CoroutineUtils.launch$default(this.scope, null, null,
                new SearchResultsFetcher(this, query, null), 3, null);
    }

    public final void updateState() {
        SearchContract.SearchState current = this.state;
        current.status = this.filter;
        current.loading = this.isExpanded;
        List it = this.items;
        List list;
        // Null items give null sections below, while an empty list gives an empty list of
        // sections.
        if (it != null) {
            // Group the results by media type, keeping the order of first appearance
            LinkedHashMap grouped = new LinkedHashMap<>();
            for (Object item : it) {
                String mediaType = ((MediaItem) item).getMediaType();
                Object group = grouped.get(mediaType);
                if (group == null) {
                    group = new ArrayList<>();
                    grouped.put(mediaType, group);
                }
                ((List) group).add(item);
            }
            ArrayList groups = new ArrayList<>(grouped.size());
            for (Map.Entry entry : (Set<Map.Entry>) grouped.entrySet()) {
                groups.add((List) entry.getValue());
            }
            // The size lookup only sets the starting capacity of the list.
            ArrayList sortedGroups = new ArrayList<>(CoroutineUtils.collectionSizeOrDefault(groups, 10));
            for (List group : (ArrayList<List>) groups) {
                // A stable sort followed by reversed gives the comparator's order backwards, and
                // items that tie end up in the reverse of their arrival order.
                sortedGroups.add(CollectionsKt.reversed(CollectionsKt.sortedWith(group, new PopularityComparator<>(0))));
            }
            // Each group's first element is now the item its sort put last, so groups are ordered
            // by their leading items, again in reverse.
            list = CollectionsKt.reversed(CollectionsKt.sortedWith(sortedGroups, new PopularityComparator<>(1)));
        } else {
            list = null;
        }
        current.sections = list;
        SearchContract.ResultsCallback resultsCallback = this.listener;
        if (resultsCallback != null) {
            // Optional listener, called only after sections has been replaced.
            resultsCallback.onResults();
        }
    }

    @Override
    public void setResultsListener(SearchContract.ResultsCallback listener) {
        this.listener = listener;
    }

    @Override
    public SearchContract.SearchState getState() {
        return this.state;
    }
}
