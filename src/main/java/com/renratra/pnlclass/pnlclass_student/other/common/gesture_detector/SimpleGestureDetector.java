/*
 * Turns fling gestures on a view into left, right, up and down callbacks. The constructor keeps
 * the view and calls init, which builds a GestureDetector and installs a touch listener that feeds
 * it every touch event on the view. On each fling the raw start and end coordinates are compared
 * against four per-direction pixel thresholds, and at most one listener method fires. Each fling
 * reads the current threshold fields, so the setters take effect at once.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.gesture_detector;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public class SimpleGestureDetector {

    private Context context;
    private GestureDetector mGestureDetector;
    private View targetView;
    /**
     * Thresholds default to 200 raw pixels, and a move must exceed its threshold, not just equal
     * it.
     */
    private int rightDistance = 200;
    private int leftDistance = 200;
    private int upDistance = 200;
    private int downDistance = 200;
    private OnGestureDetectorListener onGestureDetectorListener;

    public SimpleGestureDetector(Context ct, View v) {
        context = ct;
        targetView = v;
        init();
    }

    public void init() {

        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Raw screen coordinates are used, so the result does not depend on where the view
                // sits. For example, a start x of 100 and an end x of 350 give 250 > 200, which is
                // a right fling.
                boolean right = e2.getRawX() - e1.getRawX() > rightDistance;
                boolean left = e1.getRawX() - e2.getRawX() > leftDistance;
                boolean up = e2.getRawY() - e1.getRawY() > downDistance;
                boolean down = e1.getRawY() - e2.getRawY() > upDistance;

                // Horizontal checks come first, so a diagonal fling past both a horizontal and a
                // vertical threshold reports only left or right.
                if (right) {
                    if (onGestureDetectorListener != null) {
                        onGestureDetectorListener.right();
                    }
                    return true;
                }

                if (left) {
                    if (onGestureDetectorListener != null) {
                        onGestureDetectorListener.left();
                    }
                    return true;
                }

                // rawY grows downward, so this branch is a downward move past downDistance and
                // calls down(), while the next branch is an upward move past upDistance.
                if (up) {
                    if (onGestureDetectorListener != null) {
                        onGestureDetectorListener.down();
                    }
                    return true;
                }

                if (down) {
                    if (onGestureDetectorListener != null) {
                        onGestureDetectorListener.up();
                    }
                    return true;
                }

                // When no threshold is passed, the base listener's result is returned.
                return super.onFling(e1, e2, velocityX, velocityY);
            }
        });

        // With a null view nothing feeds the detector, so no callback can fire.
        if (targetView != null) {
            targetView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    mGestureDetector.onTouchEvent(event);
                    // Returning false does not consume the event, which leaves it to the view's
                    // own touch handling.
                    return false;
                }
            });
        }
    }

    public void setRightDistance(int rightDistance) {
        this.rightDistance = rightDistance;
    }

    public void setLeftDistance(int leftDistance) {
        this.leftDistance = leftDistance;
    }

    public void setUpDistance(int upDistance) {
        this.upDistance = upDistance;
    }

    public void setDownDistance(int downDistance) {
        this.downDistance = downDistance;
    }

    /**
     * Null is allowed: each branch checks for it and still returns true.
     */
    public void setOnGestureDetectorListener(OnGestureDetectorListener onGestureDetectorListener) {
        this.onGestureDetectorListener = onGestureDetectorListener;
    }

    public interface OnGestureDetectorListener {
        public void left();

        public void right();

        public void up();

        public void down();
    }
}
