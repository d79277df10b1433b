/*
 * ViewPager that ignores touch while result is false. result starts false and this class never
 * changes it, so swipes do nothing and pages change only from code. The one-argument
 * setCurrentItem jumps without animation.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MainViewPager extends ViewPager {
    public MainViewPager(Context context) {
        super(context);
    }

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Forces smoothScroll to false, so plain calls switch pages instantly.
        super.setCurrentItem(item, false);
    }

    /**
     * Gate for both touch methods: when true they defer to ViewPager, when false they refuse.
     */
    private boolean result = false;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (result) {
            return super.onInterceptTouchEvent(ev);
        } else {
            // Not intercepting leaves touches to the child pages.
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (result) {
            return super.onTouchEvent(ev);
        } else {
            // Not consuming lets the event go back up to the parent.
            return false;
        }
    }
}
