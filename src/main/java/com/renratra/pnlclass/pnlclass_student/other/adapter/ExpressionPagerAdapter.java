/*
 * Pages a fixed list of ready-made views: a page's view is added when shown, removed when dropped,
 * and is itself the page key.
 */
package com.renratra.pnlclass.pnlclass_student.other.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

/**
 * 表情分页: one prebuilt view (an emoji grid) per page.
 */
public class ExpressionPagerAdapter extends PagerAdapter {
    private List<View> views;

    public ExpressionPagerAdapter(List<View> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(views.get(position));
        return views.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view must be removed before instantiateItem can add the same instance again, since a
        // view can have only one parent.
        container.removeView((View) object);
    }
}
