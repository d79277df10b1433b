/*
 * RecyclerView decoration that puts mSpace pixels after every item and before the first one only.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class LeftSpaceItemDecoration extends RecyclerView.ItemDecoration {
    int mSpace;

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // With space 10 and items A, B, C, the gaps become 10 A 10 B 10 C 10, so spacing is even
        // at both ends.
        outRect.right = mSpace;
        //如果是第一个 则加间距
        if(parent.getChildAdapterPosition(view)==0){
            outRect.left = mSpace;
        }
    }

    public LeftSpaceItemDecoration(int space) {
        this.mSpace = space;
    }
}
