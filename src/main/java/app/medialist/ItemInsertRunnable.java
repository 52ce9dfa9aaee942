package app.medialist;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemInsertRunnable implements Runnable {

    public final MediaListView.AdapterHolder outer;
    public final int position;

    @Override
    public final void run() {
        // The adapter is read from outer when the task runs, not when it is created, so whichever
        // adapter outer holds at that moment is used.
        RecyclerView.e adapter = outer.adapter;
        int itemPosition = position;
        adapter.a_4.c(itemPosition, 1);
    }

    public ItemInsertRunnable(MediaListView.AdapterHolder outer, int position) {
        this.outer = outer;
        this.position = position;
    }
}
