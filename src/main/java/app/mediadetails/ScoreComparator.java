/*
 * Comparator that orders MediaItem values by popularity for Movie and Tv items, treating a missing
 * popularity as 0.0; DetailsPresenter sorts related media with it and then reverses the result.
 */
package app.mediadetails;

import app.media.model.MediaItem;

import java.util.Comparator;

import kotlin.NoWhenBranchMatchedException;

public final class ScoreComparator<T> implements Comparator<T> {
  @Override // java.util.Comparator
  public final int compare(T t, T t2) {
    MediaItem first = (MediaItem) t;
    boolean isMovie = first instanceof MediaItem.Movie;
    // A missing popularity counts as zero.
    Comparable score = 0.0;
    // One default object serves both sides: it stands in for the first score when that popularity
    // is null, and it is then overwritten by the second item's popularity if present.
    Comparable firstScore;
    if (isMovie) {
      firstScore = ((MediaItem.Movie) first).getPopularity();
      if (firstScore == null) {
        firstScore = score;
      }
    } else {
      // Any MediaItem other than Movie or Tv throws, which aborts the whole sort.
      if (!(first instanceof MediaItem.Tv)) {
        throw new NoWhenBranchMatchedException();
      }
      firstScore = ((MediaItem.Tv) first).getPopularity();
      if (firstScore == null) {
        firstScore = score;
      }
    }
    MediaItem second = (MediaItem) t2;
    Double popularity;
    if (second instanceof MediaItem.Movie) {
      popularity = ((MediaItem.Movie) second).getPopularity();
      if (popularity != null) {
        score = popularity;
      }
    } else {
      if (!(second instanceof MediaItem.Tv)) {
        throw new NoWhenBranchMatchedException();
      }
      popularity = ((MediaItem.Tv) second).getPopularity();
      if (popularity != null) {
        score = popularity;
      }
    }
    return CoroutineUtils.compareValues(firstScore, score);
  }
}
