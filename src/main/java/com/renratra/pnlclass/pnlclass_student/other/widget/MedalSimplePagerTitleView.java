/*
 * Pager tab title for MagicIndicator with a fixed width. A selected tab turns bold at 18 sp and a
 * deselected tab goes back to regular at 14 sp. Sizes are converted to pixels by AppUtil.sp2px and
 * applied in pixel units.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.TypedValue;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MedalSimplePagerTitleView extends SimplePagerTitleView {

    private Context mContext;
    /**
     * Width in pixels, enforced at measure time.
     */
    private int mWidth;

    public MedalSimplePagerTitleView(Context context, int width) {
        super(context);
        mContext = context;
        mWidth = width;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        this.setTypeface(Typeface.DEFAULT_BOLD);
        // sp2px has already scaled the size, so the value is applied in pixels to avoid scaling it
        // twice.
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtil.sp2px(18));
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        this.setTypeface(Typeface.DEFAULT);
        setTextSize(TypedValue.COMPLEX_UNIT_PX, AppUtil.sp2px(14));
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured width with mWidth whatever the parent allowed, so every title
        // keeps the same width.
        setMeasuredDimension(mWidth, heightMeasureSpec);
    }
}
