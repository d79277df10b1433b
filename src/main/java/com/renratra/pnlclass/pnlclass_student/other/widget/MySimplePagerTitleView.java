/*
 * Sets the starting colour and size of a tab title. Each selection callback runs
 * SimplePagerTitleView's own handling first and then sets the typeface, bold or normal.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * Tab title in the app's greys (callers may change them): bold when selected, normal otherwise.
 */
public class MySimplePagerTitleView extends SimplePagerTitleView {

    public MySimplePagerTitleView(Context context) {
        super(context);
        setNormalColor(0xFF9B9B9B);
        setSelectedColor(0xFF4A4A4A);
        setTextSize(15);
        // This constructor applies the starting colour itself, because no selection callback has
        // run yet for a new title.
        setTextColor(mNormalColor);
    }

    @Override
    public void onSelected(int index, int totalCount) {
        super.onSelected(index, totalCount);
        setTypeface(Typeface.DEFAULT_BOLD);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        super.onDeselected(index, totalCount);
        setTypeface(Typeface.DEFAULT);
    }
}
