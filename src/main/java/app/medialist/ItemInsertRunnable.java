/*
 * Runnable that, when run, fetches the fragment's adapter at that moment and calls
 * notifyItemChanged for the one stored position, so only that row is rebound.
 */
package app.medialist;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemInsertRunnable implements Runnable {

    public final MediaListFragment outer;
    public final int position;

    @Override
    public final void run() {
        RecyclerView.Adapter adapter = outer.getAdapter();
        int itemPosition = position;
        adapter.notifyItemChanged(itemPosition);
    }

    public ItemInsertRunnable(MediaListFragment outer, int position) {
        this.outer = outer;
        this.position = position;
    }
}
