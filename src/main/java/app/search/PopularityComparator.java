/*
 * Ranks search results by popularity so SearchPresenter can order items inside a media-type group
 * and then order the groups. Mode 0 treats both arguments as single items; mode 1 treats them as
 * lists and compares only their first elements. Movie and TV popularity can be null and then
 * counts as 0.0. A person's popularity is a primitive double. Any other item type counts as 0.0,
 * and any mode other than 0 or 1 throws a NullPointerException.
 */
package app.search;

import app.media.model.MediaItem.Movie;
import app.media.model.MediaItem.Tv;
import app.mediadetails.CoroutineUtils;

import java.util.Comparator;
import java.util.List;

/**
 * Compares search results by popularity. Mode 0 compares single items,
 * mode 1 compares groups of items by their first element.
 */
public final class PopularityComparator<T> implements Comparator<T> {
    /**
     * Fixed at construction; SearchPresenter passes 0 for items and 1 for groups.
     */
    public final int mode;

    @Override
    public final int compare(T first, T second) {
        int currentMode = mode;
        if (currentMode != 0) {
            if (currentMode != 1) {
                // Throwing null raises a NullPointerException.
                throw null;
            }
            List firstGroup = (List) first;
            // Starts at 0.0 and also serves as the fallback for firstValue, so a missing
            // popularity on either side compares as 0.0.
            Comparable secondValue = 0.0;
            // An empty list would throw here; SearchPresenter creates a group only when it adds an
            // item to it.
            MediaItem firstItem = (MediaItem) firstGroup.get(0);
            Comparable firstValue;
            if (firstItem instanceof Movie) {
                firstValue = ((Movie) firstItem).getPopularity();
                if (firstValue == null) {
                    firstValue = secondValue;
                }
            } else if (firstItem instanceof Tv) {
                firstValue = ((Tv) firstItem).getPopularity();
                if (firstValue == null) {
                    firstValue = secondValue;
                }
            } else if (firstItem instanceof Person) {
                firstValue = ((Person) firstItem).getPopularity();
            } else {
                firstValue = secondValue;
            }
            MediaItem secondItem = (MediaItem) ((List) second).get(0);
            Double popularity;
            if (secondItem instanceof Movie) {
                popularity = ((Movie) secondItem).getPopularity();
                if (popularity != null) {
                    secondValue = popularity;
                }
            } else if (!(secondItem instanceof Tv)) {
                if (secondItem instanceof Person) {
                    secondValue = ((Person) secondItem).getPopularity();
                }
            } else {
                popularity = ((Tv) secondItem).getPopularity();
                if (popularity != null) {
                    secondValue = popularity;
                }
            }
            // For example, a movie with null popularity against a person at 3.5 compares 0.0 with
            // 3.5.
            return CoroutineUtils.compareValues(firstValue, secondValue);
        }
        MediaItem firstItem = (MediaItem) first;
        boolean isMovie = firstItem instanceof Movie;
        // Same defaulting as mode 1, applied directly to the two items.
        Comparable secondValue = 0.0;
        Comparable firstValue;
        if (isMovie) {
            firstValue = ((Movie) firstItem).getPopularity();
            if (firstValue == null) {
                firstValue = secondValue;
            }
        } else if (firstItem instanceof Tv) {
            firstValue = ((Tv) firstItem).getPopularity();
            if (firstValue == null) {
                firstValue = secondValue;
            }
        } else if (firstItem instanceof Person) {
            firstValue = ((Person) firstItem).getPopularity();
        } else {
            firstValue = secondValue;
        }
        MediaItem secondItem = (MediaItem) second;
        Double popularity;
        if (secondItem instanceof Movie) {
            popularity = ((Movie) secondItem).getPopularity();
            if (popularity != null) {
                secondValue = popularity;
            }
        } else if (!(secondItem instanceof Tv)) {
            if (secondItem instanceof Person) {
                secondValue = ((Person) secondItem).getPopularity();
            }
        } else {
            popularity = ((Tv) secondItem).getPopularity();
            if (popularity != null) {
                secondValue = popularity;
            }
        }
        // The result's sign comes from CoroutineUtils.compareValues applied to the two numbers.
        return CoroutineUtils.compareValues(firstValue, secondValue);
    }

    public PopularityComparator(int mode) {
        this.mode = mode;
    }
}
