package com.renratra.pnlclass.pnlclass_student.other.sdk.netease;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager of score pages and doodle boards. With setNoScroll(true) a swipe does not turn the page
 * (the pen draws on the page instead); pages then change only through setCurrentItem.
 */
public class DoodleViewPager extends ViewPager {
    private boolean noScroll = false;

    public DoodleViewPager(Context context) {
        super(context);
    }

    public DoodleViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With noScroll the pager never claims a gesture, so every move reaches the pen or the
        // zoomed page beneath.
        if (noScroll) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // a pointer lifted while a zoomed page handled the gesture
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // While noScroll is set the event is left unconsumed, so even a swipe reaching the pager
        // itself does not turn the page.
        return !noScroll && super.onTouchEvent(ev);
    }
}
