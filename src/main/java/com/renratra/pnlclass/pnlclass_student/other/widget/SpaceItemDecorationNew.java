package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Gaps between items only: leftSpace before and topSpace above every item but the first, so
 * (30, 0) spaces a horizontal list and (0, 30) a vertical one.
 */
public class SpaceItemDecorationNew extends RecyclerView.ItemDecoration {
    private int leftSpace;
    private int topSpace;

    /**
     * Both values apply at once, so (30, 30) would add a gap on both sides.
     */
    public SpaceItemDecorationNew(int leftSpace, int topSpace) {
        this.leftSpace = leftSpace;
        this.topSpace = topSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Item 0 and views with NO_POSITION keep whatever offsets the rect already holds.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.left = leftSpace;
            outRect.top = topSpace;
        }
    }
}
