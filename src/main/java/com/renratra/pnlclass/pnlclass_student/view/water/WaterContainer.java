/*
 * RelativeLayout that ignores its own layout rules. It places each child at a pixel position
 * recorded with setChildPosition and gives it the child's measured size.
 */
package com.renratra.pnlclass.pnlclass_student.view.water;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class WaterContainer extends RelativeLayout {
    List<Integer> listX = new ArrayList<>();
    List<Integer> listY = new ArrayList<>();


    public WaterContainer(Context context) {
        super(context);
    }

    public WaterContainer(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);

    }

    public WaterContainer(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Positions are matched to children by index, so call this once per child, in the order the
     * children are added: the first call places child 0, the second places child 1.
     */
    public void setChildPosition(int x, int y) {
        listX.add(x);
        listY.add(y);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = getChildAt(i);
            int width = childAt.getMeasuredWidth();
            int height = childAt.getMeasuredHeight();
            if (childAt.getVisibility() != GONE) {
                // If no positions are recorded, layout does nothing and the children keep their
                // old places. A GONE child is skipped but still uses up its index, so child 2
                // takes the third recorded point.
                if (listX.size() > 0) {
                    childAt.layout(listX.get(i), listY.get(i), listX.get(i) + width, listY.get(i) + height);
                }
            }
        }
    }
}
