package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * mSpace to the right of and below every item (time columns, tag grids).
 */
public class MySpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public MySpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets both gaps, including the last column and row, so the list ends with an
        // mSpace margin.
        outRect.right = mSpace;
        outRect.bottom = mSpace;
    }
}
