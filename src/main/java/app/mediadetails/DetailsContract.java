/*
 * Contract between the media details presenter and its view: the view reads a State snapshot,
 * registers a Callback to hear onChanged after each update, and calls toggleWatchlist.
 */
package app.mediadetails;

import app.media.model.MediaItem;
import app.search.Person;

import java.util.List;

public interface DetailsContract {
  /**
   * Mutable holder that the presenter refills in place; its list fields stay null until the
   * presenter copies a value in.
   */
  public static final class State {
    public List<? extends MediaItem> relatedMedia;
    public String title = "";
    public int mediaId;
    /**
     * Stays null unless the presenter has a season count.
     */
    public Integer seasons;

    public List<Person> persons;

    public String trailerUrl;

    public boolean isWatchlisted;

    public int watchlistCount;

    public boolean trailerLoading;

    public boolean crewLoading;

    public boolean relatedLoading;

    // The names the view reads these fields by.
    public String getMediaTitle() { return title; }
    public List<Person> getCrew() { return persons; }
    public String getTrailerKey() { return trailerUrl; }
    public boolean getInWatchlist() { return isWatchlisted; }
    public int getTotalInWatchlist() { return watchlistCount; }
  }

  public interface Callback {
    void onChanged();
  }

  public abstract State getState();

  public abstract void setCallback(Callback callback);

  public abstract Callback getCallback();

  public abstract void toggleWatchlist();
}
