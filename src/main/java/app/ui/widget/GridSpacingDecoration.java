/*
 * Gives every RecyclerView item the same fixed offsets on each side. The offsets are set once in a
 * constructor and copied into the offsets rect for each item.
 */
package app.ui.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    public final int bottom;
    public final int left;
    public final int right;
    public final int top;

    /**
     * Mask bits are 1 left, 2 top, 4 right and 8 bottom. Mask 5 (1+4) with offsets 8,4,8,4 zeroes
     * left and right and keeps top and bottom at 4.
     */
    public GridSpacingDecoration(int left, int top, int right, int bottom, int defaultsMask) {
        // each set bit of the mask resets the matching offset to 0
        left = (defaultsMask & 1) != 0 ? 0 : left;
        top = (defaultsMask & 2) != 0 ? 0 : top;
        right = (defaultsMask & 4) != 0 ? 0 : right;
        bottom = (defaultsMask & 8) != 0 ? 0 : bottom;
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * With no mask, all four values are used as given.
     */
    public GridSpacingDecoration(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    /**
     * All four sides are set for every item, edge items included. Neighbouring gaps add up: a
     * right offset of 8 next to a left offset of 8 leaves 16 between the items.
     */
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        Intrinsics.checkNotNullParameter(rect, "outRect");
        Intrinsics.checkNotNullParameter(view, "view");
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        Intrinsics.checkNotNullParameter(state, "state");
        rect.left = this.left;
        rect.right = this.right;
        rect.bottom = this.bottom;
        rect.top = this.top;
    }
}
