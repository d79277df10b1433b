/*
 * Gives every item except the adapter's first a top offset of mSpace, so the gaps fall only
 * between items.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Vertical list spacing: mSpace above every item but the first.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Views without a known position report NO_POSITION (-1), which also fails this test and
        // gets no gap.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = mSpace;
        }
    }
}
