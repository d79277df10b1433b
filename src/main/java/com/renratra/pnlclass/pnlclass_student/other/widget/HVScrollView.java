/*
 * Scrolls one child that may be larger than this view in both directions. Every position passes
 * through scrollTo, which clamps it to the child's edges, so finger drags, flings and
 * smoothScrollTo all stop there. Flings and smoothScrollTo run on the OverScroller and advance in
 * computeScroll on each frame. onInterceptTouchEvent takes the gesture from the children once the
 * finger moves past touch slop, or at once if a scroll is still running; onTouchEvent then drags
 * and flings. onScrollChanged passes each change to the listener.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.OverScroller;

/**
 * Scroll view for one child bigger than itself in both directions: a finger drags and flings it
 * sideways and up and down (unless setTouch(false)), code may scroll it too, and every scroll
 * position change goes to the listener. Scrolling stops at the child's edges.
 */
public class HVScrollView extends FrameLayout {

    public interface OnScollChangedListener {
        void onScrollChanged(HVScrollView hvScrollView, int l, int t, int oldl, int oldt);
    }

    private final OverScroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    private VelocityTracker velocityTracker;
    private OnScollChangedListener onScollChangedListener;
    private boolean touch = true;
    /**
     * Set by onInterceptTouchEvent; returning true takes the rest of the gesture away from the
     * children.
     */
    private boolean dragging;
    /**
     * Last finger point, shared by both touch handlers, so each move scrolls only by the distance
     * since the previous event.
     */
    private float lastX;
    private float lastY;

    public HVScrollView(Context context) {
        this(context, null);
    }

    public HVScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new OverScroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    public void setOnScollChangedListener(OnScollChangedListener onScollChangedListener) {
        this.onScollChangedListener = onScollChangedListener;
    }

    /**
     * false: the finger no longer scrolls this view; code still can.
     */
    public void setTouch(boolean touch) {
        this.touch = touch;
    }

    /**
     * A fixed size gives an exact spec. MATCH_PARENT and WRAP_CONTENT are negative, so the child
     * is measured without a limit and can grow past this view.
     */
    private static int childSpec(int size) {
        return size >= 0 ? MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
    }

    @Override
    protected void measureChild(View child, int parentWidthMeasureSpec, int parentHeightMeasureSpec) {
        // The parent specs are ignored, so this view's own size never limits the child.
        child.measure(childSpec(child.getLayoutParams().width), childSpec(child.getLayoutParams().height));
    }

    /**
     * FrameLayout measures its children through this method, so margins are skipped and measuring
     * goes to measureChild.
     */
    @Override
    protected void measureChildWithMargins(View child, int parentWidthMeasureSpec, int widthUsed,
                                           int parentHeightMeasureSpec, int heightUsed) {
        measureChild(child, parentWidthMeasureSpec, parentHeightMeasureSpec);
    }

    /**
     * How far the child reaches past the right edge. Example: child 1500 wide and view 1000 gives
     * 500. A narrower child or no child gives 0.
     */
    private int maxScrollX() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getWidth() - getWidth());
    }

    private int maxScrollY() {
        return getChildCount() == 0 ? 0 : Math.max(0, getChildAt(0).getHeight() - getHeight());
    }

    @Override
    public void scrollTo(int x, int y) {
        // Example with a max of 500: x=700 scrolls to 500 and x=-20 scrolls to 0. View.scrollBy
        // calls scrollTo, so drags are clamped too.
        super.scrollTo(Math.max(0, Math.min(maxScrollX(), x)), Math.max(0, Math.min(maxScrollY(), y)));
    }

    public void smoothScrollTo(int x, int y) {
        // Stops any running fling first; the target is clamped only as each frame goes through
        // scrollTo.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), getScrollY(), x - getScrollX(), y - getScrollY());
        postInvalidateOnAnimation();
    }

    @Override
    public void computeScroll() {
        // Moves to the scroller's point and asks for the next frame until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidateOnAnimation();
        }
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScollChangedListener != null) {
            onScollChangedListener.onScrollChanged(this, l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!touch) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = ev.getX();
                lastY = ev.getY();
                // Touching down during a fling takes the gesture at once, so the down in
                // onTouchEvent stops it.
                dragging = !scroller.isFinished();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - lastX) > touchSlop || Math.abs(ev.getY() - lastY) > touchSlop) {
                    dragging = true;
                    // The origin moves to where dragging began, so the slop distance is not added
                    // to the first scroll.
                    lastX = ev.getX();
                    lastY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!touch) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // A finger moving left from 300 to 280 gives scrollBy(20, …), so the content
                // follows the finger.
                scrollBy((int) (lastX - ev.getX()), (int) (lastY - ev.getY()));
                lastX = ev.getX();
                lastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Velocity is in pixels per second, capped at maxFling. It is negated because
                // scrolling runs opposite to the finger's motion.
                velocityTracker.computeCurrentVelocity(1000, maxFling);
                int vx = (int) -velocityTracker.getXVelocity();
                int vy = (int) -velocityTracker.getYVelocity();
                if (Math.abs(vx) > minFling || Math.abs(vy) > minFling) {
                    scroller.fling(getScrollX(), getScrollY(), vx, vy, 0, maxScrollX(), 0, maxScrollY());
                    postInvalidateOnAnimation();
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // UP falls through to here, so every gesture end clears dragging and recycles the
                // tracker; the next event obtains a new one.
                dragging = false;
                velocityTracker.recycle();
                velocityTracker = null;
                break;
            default:
                break;
        }
        // Returning true keeps the events coming even when no child took the down.
        return true;
    }
}
