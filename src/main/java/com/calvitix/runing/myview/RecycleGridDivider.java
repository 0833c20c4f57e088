/*
 * Splits the gap between cells by column so that every cell gives up the same width and the edge
 * columns get no outer gap. Rows after the first get the full gap above them.
 */
package com.calvitix.runing.myview;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps of the given size (px) between the cells of a grid, none at the outer edges.
 */
public class RecycleGridDivider extends RecyclerView.ItemDecoration {
    private int space;

    public RecycleGridDivider(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Any other layout manager counts as a single column, where left and right both come out 0
        // and only the top gaps apply.
        int spanCount = 1;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
        }
        int position = parent.getChildAdapterPosition(view);
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position < 0) {
            return;
        }
        int column = position % spanCount;
        // For example, space 12 with 3 columns gives column 0 left 0 / right 8, column 1 left 4 /
        // right 4, and column 2 left 8 / right 0. Each cell gives up 8 px, and each pair of
        // neighbours adds up to a 12 px gap.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        // The test treats every item as taking one span, so the first spanCount items form the
        // first row.
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
