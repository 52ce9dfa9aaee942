/*
 * Compares two media items by their sort keys with the arguments swapped, so sorting places larger
 * keys first.
 */
package com.brisatia.pearl.person_details;

import app.media.model.MediaItem;

import app.mediadetails.CoroutineUtils;

import java.util.Comparator;

/** Orders media items by descending sort key. */
public final class FilmographyComparator<T> implements Comparator<T> {

	@Override
	public final int compare(T o, T o2) {
		return CoroutineUtils.compareValues(CoroutineUtils.getSortKey((MediaItem) o2), CoroutineUtils.getSortKey((MediaItem) o));
	}
}
