/*
 * A NestedScrollView that takes over vertical drags from its children once they pass the touch
 * slop, and reports scroll changes plus scroll start and end to an optional listener. Start is
 * reported on the first scroll change after idle. End is found by a runnable that re-posts itself
 * every 100 ms until more than 1000 ms pass with no scroll change.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

public class RecycleScrollView extends NestedScrollView {

    private int downX;
    private int downY;
    private int mTouchSlop;

    private OnScollChangedListener onScollChangedListener = null;
    private long delayMillis = 100;
    /**
     * -1 means idle; otherwise this holds the time of the latest scroll change in milliseconds.
     */
    private long lastScrollUpdate = -1;
    private Runnable scrollerTask = new Runnable() {

        public void run() {
            // Example: the last change comes at time T, and checks run about every 100 ms. End
            // then fires on the first check after T+1000, about 1.1 s later. Resetting to -1 lets
            // the next change report a new start.
            if (System.currentTimeMillis() - lastScrollUpdate > 1000) {
                lastScrollUpdate = -1;
                if(onScollChangedListener != null) {
                    onScollChangedListener.onScrollEnd();
                }
            } else {
                postDelayed(this, delayMillis);
            }
        }
    };

    public interface OnScollChangedListener {
        void onScrollChanged(RecycleScrollView view, int x, int y, int oldx, int oldy);
        void onScrollStart();
        void onScrollEnd();
    }

    public RecycleScrollView(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public RecycleScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are stored. Only the Y value is compared later.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getRawY();
                // Only vertical distance counts. For example, with a slop of 8 px, a 10 px
                // vertical move returns true and takes the gesture away from the children.
                if (Math.abs(moveY - downY) > mTouchSlop) {
                    return true;
                }
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if(onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
        // Only the first change after idle reports start and posts the checker, so a single
        // checker runs per scroll.
        if(lastScrollUpdate == -1) {
            if(onScollChangedListener != null) {
                onScollChangedListener.onScrollStart();
            }
            postDelayed(scrollerTask, delayMillis);
        }
        lastScrollUpdate = System.currentTimeMillis();
    }
}
