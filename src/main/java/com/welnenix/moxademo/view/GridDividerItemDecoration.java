/*
 * Gives each cell offsets so that every column ends up the same width, while the gaps between
 * columns and at both edges stay one space wide.
 */
package com.welnenix.moxademo.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even gaps between the cells of a grid with the given number of columns.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int columns;
    private final int space;

    public GridDividerItemDecoration(Context context, int columns) {
        this.columns = columns;
        // 8 dp converted to pixels and truncated.
        this.space = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % columns;
        // With 3 columns and a space of 24: column 0 gets 24 left and 8 right, column 1 gets 16
        // and 16, and column 2 gets 8 and 24. Each cell loses 32 and every gap is 24.
        outRect.left = space - column * space / columns;
        outRect.right = (column + 1) * space / columns;
        // Only the first row gets a top gap, and every row gets a bottom one.
        outRect.top = position < columns ? space : 0;
        outRect.bottom = space;
    }
}
