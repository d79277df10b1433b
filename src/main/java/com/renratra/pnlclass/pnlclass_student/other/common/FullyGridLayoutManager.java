package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 完全展开的网格布局
 * A grid that, inside a wrap_content RecyclerView, measures to the height of all its rows (the
 * auto-measure of GridLayoutManager), so it can sit inside a scrolling page.
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    /**
     * spanCount is the number of columns in a vertical grid, rows in a horizontal one.
     */
    public FullyGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }
}
