/*
 * Presenter for a media details screen that keeps a local list of watchlist ids and launches
 * coroutine jobs on a main-dispatcher scope, three always and one more for TV items, each given
 * this presenter and the media item. updateState copies the presenter's fields into the single
 * State object and then notifies the registered callback. toggleWatchlist changes both the
 * in-memory id list and WatchlistStorage before it republishes the state.
 */
package app.mediadetails;

import android.os.Handler;

import app.api.Repository;
import app.api.TmdbApi;
import app.api.TmdbClient;
import app.cache.JsonItemRemover;
import app.cache.WatchlistStorage;
import app.media.model.MediaItem;
import app.media.model.Video;
import app.search.Person;
import app.util.AppUtils;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class DetailsPresenter implements DetailsContract {

  public final MediaItem media;

  public final CoroutineScope scope;

  /**
   * Raw related list; updateState publishes only a sorted copy, never this order.
   */
  public List<? extends MediaItem> similar;

  public List<Person> persons;

  public List<Video> videos;

  /**
   * The fetching flags are copied into the State loading flags on each updateState.
   */
  public boolean fetchingSimilar;

  public boolean fetchingTrailers;

  public boolean fetchingCrew;

  public Integer numberOfSeasons;

  /**
   * One instance for the presenter's lifetime, mutated in place, so a view holding a reference
   * sees each update.
   */
  public DetailsContract.State state;

  /**
   * Ids of saved items, seeded from WatchlistStorage in the constructor and kept in step with
   * storage by toggleWatchlist.
   */
  public List<Integer> watchlistIds;

  public DetailsContract.Callback callback;

  public final Repository repository;

  public DetailsPresenter(MediaItem mediaItem) {
    Intrinsics.checkNotNullParameter(mediaItem, "media");
    this.media = mediaItem;
    this.state = new DetailsContract.State();
    this.scope = CoroutineUtils.createScope(Dispatchers.getMain());
    this.watchlistIds = new ArrayList();
    TmdbClient tmdbClient = TmdbClient.INSTANCE;
    TmdbApi service = TmdbClient.service;
    this.repository = new Repository(service);
    WatchlistStorage watchlistStorage = WatchlistStorage.INSTANCE;
    Iterable watchlist = watchlistStorage.getWatchlist();
    // Maps each stored item to its id, in storage order.
    ArrayList arrayList = new ArrayList(CoroutineUtils.collectionSizeOrDefault(watchlist, 10));
    Iterator it = watchlist.iterator();
    while (it.hasNext()) {
      arrayList.add(Integer.valueOf(CoroutineUtils.getId((MediaItem) it.next())));
    }
    this.watchlistIds = CollectionsKt.toMutableList((java.util.Collection<Integer>) arrayList);
    // The media type is stamped on the item before any job is launched.
    if (this.media instanceof MediaItem.Movie) {
      ((MediaItem.Movie) this.media).setMediaType("movie");
    } else if (this.media instanceof MediaItem.Tv) {
      ((MediaItem.Tv) this.media).setMediaType("tv");
    }
    CoroutineUtils.launch(this.scope, null, null, new SimilarMediaFetcher(this, this.media, null), 3, null);
    CoroutineUtils.launch(this.scope, null, null, new MediaCrewFetcher(this, this.media, null), 3, null);
    CoroutineUtils.launch(this.scope, null, null, new TrailerFetcher(this, this.media, null), 3, null);
    MediaItem mediaItem2 = this.media;
    // Only TV items get the fourth job.
    if (mediaItem2 instanceof MediaItem.Tv) {
      CoroutineUtils.launch(this.scope, null, null, new MediaDetailsFetcher(this, mediaItem2, null), 3, null);
    }
  }

  /**
   * Flips the current media's membership: if its id is present it is removed from the list and
   * from storage, otherwise it is added to both. The state is then republished, e.g. with 3 saved
   * ids, adding gives a count of 4.
   */
  @Override
  public void toggleWatchlist() {
    try {
      List<Integer> list = this.watchlistIds;
      // With a null list nothing is saved or removed, but the state is still published.
      if (list != null) {
        if (list.contains(Integer.valueOf(CoroutineUtils.getId(this.media)))) {
          // remove receives an Integer object, so it removes by value, not by index.
          list.remove(Integer.valueOf(CoroutineUtils.getId(this.media)));
          WatchlistStorage watchlistStorage = WatchlistStorage.INSTANCE;
          int mediaId = CoroutineUtils.getId(this.media);
          // Removal rewrites the file synchronously on the calling thread. If nothing is saved,
          // only the in-memory list changes.
          // Rewrite the watchlist file without this media.
          // Mode 0 (MODE_PRIVATE) replaces the file's previous contents.
          watchlistStorage.removeFromWatchlist(mediaId);
        } else {
          list.add(Integer.valueOf(CoroutineUtils.getId(this.media)));
          WatchlistStorage watchlistStorage2 = WatchlistStorage.INSTANCE;
          MediaItem mediaItem = this.media;
          Intrinsics.checkNotNullParameter(mediaItem, "media");
          watchlistStorage2.addToWatchlist(mediaItem);
          // Adding rewrites the file at once, like removal. With no saved array, the file gets
          // just the item.
        }
      }
      updateState();
    } catch (Throwable thrown) {
      // Any failure from storage propagates unchanged, and updateState is not reached.
      throw rethrow(thrown);
    }
  }

  /**
   * Rebuilds every State field from the presenter's current fields, then calls onChanged; it
   * starts no fetching itself.
   */
  public final void updateState() {
    this.state.mediaId = CoroutineUtils.getId(this.media);
    this.state.title = CoroutineUtils.getTitle(this.media);
    this.state.seasons = this.numberOfSeasons;
    DetailsContract.State state2 = this.state;
    List<Integer> list = this.watchlistIds;
    // A null id list counts as not watchlisted, with a count of zero.
    state2.isWatchlisted = list != null ? list.contains(Integer.valueOf(CoroutineUtils.getId(this.media))) : false;
    DetailsContract.State state3 = this.state;
    List<Integer> list2 = this.watchlistIds;
    state3.watchlistCount = list2 != null ? list2.size() : 0;
    this.state.relatedLoading = this.fetchingSimilar;
    DetailsContract.State state4 = this.state;
    List<? extends MediaItem> list3 = this.similar;
    // Sorted with ScoreComparator and then reversed, building a new list on each call; if that
    // comparison is ascending, popularities 5.0, null, 8.2 come out as 8.2, 5.0, null.
    state4.relatedMedia = list3 != null ? CollectionsKt.reversed(CollectionsKt.sortedWith(list3, new ScoreComparator<>())) : null;
    this.state.trailerLoading = this.fetchingTrailers;
    Iterable<Video> iterable = this.videos;
    Object obj = null;
    // Takes the key of the first video whose type is Trailer and whose site is YouTube; a null
    // list, or a list with no such video, leaves trailerUrl null.
    if (iterable != null) {
      Iterator<Video> it = iterable.iterator();
      while (true) {
        if (!it.hasNext()) {
          break;
        }
        Video next = it.next();
        Intrinsics.checkNotNullParameter(next, "$this$isTrailer");
        boolean isTrailer = true;
        if (!Intrinsics.areEqual(next.getType(), "Trailer") || !Intrinsics.areEqual(next.getSite(), "YouTube")) {
          isTrailer = false;
        }
        if (isTrailer) {
          obj = next;
          break;
        }
      }
    }
    Video video = (Video) obj;
    DetailsContract.State state5 = this.state;
    state5.trailerUrl = video != null ? video.getKey() : null;
    this.state.crewLoading = this.fetchingCrew;
    this.state.persons = this.persons;
    // Without a registered callback the state still updates, but nothing is notified.
    DetailsContract.Callback callback2 = this.callback;
    if (callback2 != null) {
      callback2.onChanged();
    }
  }

  @Override
  public void setCallback(DetailsContract.Callback callback2) {
    this.callback = callback2;
  }

  @Override
  public DetailsContract.Callback getCallback() {
    return this.callback;
  }

  // The accessors the fetchers (SimilarMediaFetcher.kt, MediaCrewFetcher.kt, TrailerFetcher.kt) use.
  public List<Person> getCrew() { return persons; }
  public void setCrew(List<Person> crew) { persons = crew; }
  public List<Video> getTrailers() { return videos; }
  public void setTrailers(List<Video> trailers) { videos = trailers; }
  public boolean isFetchingSimilar() { return fetchingSimilar; }
  public void setFetchingSimilar(boolean fetching) { fetchingSimilar = fetching; }
  public boolean isFetchingTrailers() { return fetchingTrailers; }
  public void setFetchingTrailers(boolean fetching) { fetchingTrailers = fetching; }
  public boolean isFetchingCrew() { return fetchingCrew; }
  public void setFetchingCrew(boolean fetching) { fetchingCrew = fetching; }

  @Override
  public DetailsContract.State getState() {
    return this.state;
  }

  // Rethrows checked exceptions without declaring them.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so the original throwable is thrown as it is; the
    // RuntimeException return type only lets callers write throw rethrow(...).
    throw (T) thrown;
  }
}
