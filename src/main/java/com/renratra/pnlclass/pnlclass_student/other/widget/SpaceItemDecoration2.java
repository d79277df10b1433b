package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row spacing for the calendar grids: mSpace below every cell, the columns stay flush.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecoration2(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every cell gets it, the last row too, so the grid ends with an mSpace gap.
        outRect.bottom = mSpace;
    }
}
