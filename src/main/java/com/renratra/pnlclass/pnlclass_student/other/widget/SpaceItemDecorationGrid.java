/*
 * Puts mSpace to the right of every item, and below it as well when the RecyclerView uses a
 * GridLayoutManager.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * mSpace to the right of every item; in a grid also below it.
 */
public class SpaceItemDecorationGrid extends RecyclerView.ItemDecoration {
    private int mSpace;

    public SpaceItemDecorationGrid(int space) {
        this.mSpace = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.right = mSpace;
        // GridLayoutManager extends LinearLayoutManager, so this test separates grids from plain
        // linear lists, which get only the right gap.
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            outRect.bottom = mSpace;
        }
    }
}
