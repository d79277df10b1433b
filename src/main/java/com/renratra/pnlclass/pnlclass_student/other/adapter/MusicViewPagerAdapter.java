/*
 * Pages over a caller-supplied list of ready-made views. instantiateItem adds the view at a
 * position to the pager and returns that same view as its key, so isViewFromObject is a plain
 * identity check. setViewContainter must be called before the pager asks for a count.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.List;

public class MusicViewPagerAdapter extends PagerAdapter {

    private List<View> viewContainter;

    @Override
    public int getCount() {
        return viewContainter.size();
    }

    public void setViewContainter(List<View> viewContainter) {
        this.viewContainter = viewContainter;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The bounds check skips removal when the list has shrunk below the position being
        // destroyed.
        if (position < viewContainter.size())
            ((ViewPager) container).removeView(viewContainter.get(position));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ((ViewPager) container).addView(viewContainter.get(position));
        return viewContainter.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    public CharSequence getPageTitle(int position) {
        return "";
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }
}
