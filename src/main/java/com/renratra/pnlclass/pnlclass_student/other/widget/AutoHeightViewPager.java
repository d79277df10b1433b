/*
 * Gives a ViewPager the height of one registered page. Pages are stored by position, resetHeight
 * chooses the position and requests a layout, and onMeasure measures that page without a height
 * limit and forces the pager to exactly that height.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager as tall as the content of its current page. Pages register their root view with
 * setObjectForPosition; resetHeight(position) follows a page change.
 */
public class AutoHeightViewPager extends ViewPager {

    /**
     * A position with no registered view yields null, and the pager then measures with the spec
     * from its parent.
     */
    private final SparseArray<View> pageViews = new SparseArray<>();
    private int current;

    public AutoHeightViewPager(Context context) {
        super(context);
    }

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setObjectForPosition(View view, int position) {
        pageViews.put(position, view);
    }

    public void resetHeight(int position) {
        current = position;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View page = pageViews.get(current);
        if (page != null) {
            // UNSPECIFIED lets the page report its full content height rather than one clipped to
            // the pager's current height.
            page.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int height = page.getMeasuredHeight();
            // A height of 0 leaves the parent's spec in place, so an empty page does not collapse
            // the pager.
            if (height > 0) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
