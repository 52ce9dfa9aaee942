package app.search;

import android.view.View;
import android.view.animation.Animation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click on a search result row: plays the row holder's click animation and hands the row's item to
 * the adapter's onItemClick, if one is set. kind is the row's view type (0 movie, 1 TV, 2 person),
 * which picks the holder class.
 */
public final class SearchItemClickListener implements View.OnClickListener {
    public final int kind;
    public final SearchResultsAdapter adapter;
    public final SearchItemViewHolder holder;
    public final MediaItem item;

    public SearchItemClickListener(int kind, SearchResultsAdapter adapter, SearchItemViewHolder holder, MediaItem item) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        Animation clickAnimation;
        switch (kind) {
            case 1:
                clickAnimation = ((SearchItemViewHolder.SeriesViewHolder) holder).clickAnimation;
                break;
            case 2:
                clickAnimation = ((SearchItemViewHolder.PersonViewHolder) holder).clickAnimation;
                break;
            default:
                clickAnimation = ((SearchItemViewHolder.MovieViewHolder) holder).clickAnimation;
                break;
        }
        view.startAnimation(clickAnimation);
        Function1<? super MediaItem, Unit> onItemClick = adapter.onItemClick;
        if (onItemClick != null) {
            onItemClick.invoke(item);
        }
    }
}
