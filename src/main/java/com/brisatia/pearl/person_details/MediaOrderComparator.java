/*
 * Ranks media items by sortKeyOf, passing the second item's key as compareInts' first argument so
 * the argument order is swapped; an item that is not a MediaItem throws ClassCastException.
 */
package com.brisatia.pearl.person_details;

import app.media.model.MediaItem;
import app.mediadetails.CoroutineUtils;

import java.util.Comparator;

public final class MediaOrderComparator<T> implements Comparator<T> {
  @Override
  public final int compare(T t, T t1) {
    return CoroutineUtils
        .compareInts(CoroutineUtils.sortKeyOf((MediaItem) t1),
            CoroutineUtils.sortKeyOf((MediaItem) t));
  }
}
