/*
 * Drives paging in a RecyclerView. On each scroll it reads the number of attached children, the
 * total item count and the first visible position, and it calls loadMore once the visible window
 * reaches the end of the data. Subclasses supply isLoading, isLastPage and loadMore. isLoading
 * must turn true as soon as loading starts, or each further scroll event at the end calls loadMore
 * again. The constructor takes a FlexboxLayoutManager, but onScrolled handles several manager
 * types.
 */
package app.ui.widget;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.google.android.flexbox.FlexboxLayoutManager;

import kotlin.jvm.internal.Intrinsics;

public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public static final String TAG = "EndlessScrollListener";
    /**
     * The field is public and mutable, so another manager can replace it after construction.
     * onScrolled checks it for null on every read.
     */
    public RecyclerView.LayoutManager layoutManager;


    public EndlessScrollListener(FlexboxLayoutManager flexboxLayoutManager) {
        Intrinsics.checkNotNullParameter(flexboxLayoutManager, "layoutManager");
        this.layoutManager = flexboxLayoutManager;
    }

    public abstract boolean isLastPage();

    public abstract boolean isLoading();

    public abstract void loadMore();

    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        Intrinsics.checkNotNullParameter(recyclerView, "recyclerView");
        RecyclerView.LayoutManager manager = this.layoutManager;
        if (manager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        // getChildCount counts the views the manager has attached, not the adapter's items.
        int visibleItemCount = manager.getChildCount();
        RecyclerView.LayoutManager manager2 = this.layoutManager;
        if (manager2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        int totalItemCount = manager2.getItemCount();
        RecyclerView.LayoutManager manager3 = this.layoutManager;
        if (manager3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mLayoutManager");
            throw null;
        }
        int firstVisibleItem = 0;
        // A manager of any type not listed here leaves firstVisibleItem at 0.
        if (manager3 instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) manager3;
            // first visible position of every span, searched in layout direction
            int[] positions = staggeredGridLayoutManager.findFirstVisibleItemPositions(null);
            // Only the first span's position is used. In a multi-span staggered grid, another span
            // may start at a different position.
            firstVisibleItem = positions[0];
        } else if (manager3 instanceof GridLayoutManager) {
            firstVisibleItem = ((GridLayoutManager) manager3).findFirstVisibleItemPosition();
        } else if (manager3 instanceof FlexboxLayoutManager) {
            firstVisibleItem = ((FlexboxLayoutManager) manager3).findFirstVisibleItemPosition();
        } else if (manager3 instanceof LinearLayoutManager) {
            firstVisibleItem = ((LinearLayoutManager) manager3).findFirstVisibleItemPosition();
        }
        // With 10 children, first visible 42 and 50 items, 10+42=52 ≥ 50, so more items load. With
        // first visible 30, 40 < 50, so nothing happens. A position of -1, meaning no item is
        // visible, is excluded by the last check.
        if (!isLoading() && !isLastPage() && visibleItemCount + firstVisibleItem >= totalItemCount && firstVisibleItem >= 0) {
            Log.i(TAG, "Loading more items");
            loadMore();
        }
    }
}
