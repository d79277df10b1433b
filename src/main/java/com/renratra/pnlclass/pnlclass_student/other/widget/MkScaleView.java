package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

/**
 * 谱纸缩放: a FrameLayout whose content two fingers can pinch larger (up to 3x) and move around,
 * while one finger still reaches the children (the doodle board). A zoom-in tells the
 * onSClickListener (the guide) as long as that notice is on (setMkScaleViewTouch).
 */
public class MkScaleView extends FrameLayout {

    public interface onSClickListener {
        void onShow();
    }

    private static final float MAX_SCALE = 3f;

    private final ScaleGestureDetector scaleDetector;
    private onSClickListener listener;
    private boolean canTouch = true;
    private boolean notifyShow = true;
    private float scale = 1f;
    private float transX;
    private float transY;
    private float lastFocusX;
    private float lastFocusY;
    private boolean focusValid;

    public MkScaleView(Context context) {
        this(context, null);
    }

    public MkScaleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // The scale stays between 1 and 3, so the content can never be smaller than at
                // first.
                float newScale = Math.max(1f, Math.min(MAX_SCALE, scale * detector.getScaleFactor()));
                // Zooms around the fingers' midpoint.
                float fx = detector.getFocusX();
                float fy = detector.getFocusY();
                // Keeps the content point under the fingers still. For example, scale 1, trans 0,
                // focus 100 and new scale 2 give 100 - 100 * 2 = -100, and that point stays at 100
                // on screen.
                transX = fx - (fx - transX) * newScale / scale;
                transY = fy - (fy - transY) * newScale / scale;
                scale = newScale;
                applyTransform();
                // Called on every scale step while the scale is above 1, not once per gesture.
                if (scale > 1f && notifyShow && listener != null) {
                    listener.onShow();
                }
                return true;
            }
        });
    }

    public void setOnClickListener(onSClickListener listener) {
        this.listener = listener;
    }

    /**
     * Whether two fingers may zoom and move the content.
     */
    public void setIsCanTouch(boolean canTouch) {
        this.canTouch = canTouch;
    }

    /**
     * Whether the next zoom-in is still told to the listener.
     */
    public void setMkScaleViewTouch(boolean notifyShow) {
        this.notifyShow = notifyShow;
    }

    /**
     * Back to the original size and place.
     */
    public void setInitScale() {
        scale = 1f;
        transX = 0;
        transY = 0;
        applyTransform();
    }

    private void applyTransform() {
        // The content may not leave a gap at any edge.
        transX = Math.max(getWidth() - getWidth() * scale, Math.min(0, transX));
        transY = Math.max(getHeight() - getHeight() * scale, Math.min(0, transY));
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Pivot 0 makes scale and translation count from the top left, as the formulas above
            // assume.
            child.setPivotX(0);
            child.setPivotY(0);
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationX(transX);
            child.setTranslationY(transY);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only two or more fingers are taken. A single finger still reaches the children.
        boolean intercept = canTouch && ev.getPointerCount() >= 2;
        if (intercept) {
            // The first move after taking the gesture must not pan by a stale midpoint.
            focusValid = false;
        }
        return intercept;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!canTouch) {
            return false;
        }
        // The detector sees every event so it can follow the pointers, while panning is done
        // below.
        scaleDetector.onTouchEvent(event);
        if (event.getPointerCount() >= 2) {
            // The midpoint of the first two pointers pans the content on top of any zoom.
            float fx = (event.getX(0) + event.getX(1)) / 2;
            float fy = (event.getY(0) + event.getY(1)) / 2;
            if (event.getActionMasked() == MotionEvent.ACTION_MOVE && focusValid) {
                transX += fx - lastFocusX;
                transY += fy - lastFocusY;
                applyTransform();
            }
            // A finger going down or up moves the midpoint without moving the content.
            focusValid = event.getActionMasked() == MotionEvent.ACTION_MOVE;
            lastFocusX = fx;
            lastFocusY = fy;
        }
        return true;
    }
}
