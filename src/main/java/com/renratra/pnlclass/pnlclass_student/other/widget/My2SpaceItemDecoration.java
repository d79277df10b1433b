package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * mSpace to the right of every item, so a day strip lines up with the time columns below it that
 * use MySpaceItemDecoration; in a grid the rows get the same gap below them.
 */
public class My2SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int mSpace;

    public My2SpaceItemDecoration(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay 0, so the first item sits flush against the list's start.
        outRect.right = mSpace;
        // Only a grid gets the bottom gap; a linear strip keeps its own height.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.bottom = mSpace;
        }
    }
}
