package app.medialist;

/**
 * A row of the main grid: a movie, a TV show or a native ad.
 */
public interface MediaListItem {
}
