package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * SeekBar turned upright: progress 0 is at the top and the maximum at the bottom, and a drag
 * sets the progress from the finger's height.
 */
public class VerticalSeekBar extends SeekBar {

    public VerticalSeekBar(Context context) {
        super(context);
    }

    public VerticalSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A rounded thumb of width by height as seen on screen (the bar itself lies on its side, so
     * the drawable's sides are swapped).
     */
    public void setThumbSize(int width, int height) {
        GradientDrawable thumb = new GradientDrawable();
        thumb.setColor(0xFFFFFFFF);
        thumb.setStroke(DensityUtil.dp2px(getContext(), 1), 0xFFE9E9E9);
        thumb.setCornerRadius(Math.min(width, height) / 2f);
        // setSize takes the sides of the unturned bar, hence height, width.
        thumb.setSize(height, width);
        setThumb(thumb);
        setThumbOffset(0);
        requestLayout();
    }

    @Override
    protected synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs are swapped so the bar measures as if horizontal, and the result is swapped
        // back for the upright view.
        super.onMeasure(heightMeasureSpec, widthMeasureSpec);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The parent sees the turned size, so its track runs along the view's height.
        super.onSizeChanged(h, w, oldh, oldw);
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // A 90° turn plus a shift by the width draws the horizontal bar top to bottom. Its left
        // end becomes the top, so progress 0 is at the top.
        canvas.rotate(90);
        canvas.translate(0, -getWidth());
        super.onDraw(canvas);
    }

    @Override
    public synchronized void setProgress(int progress) {
        super.setProgress(progress);
        // The drawables are laid out for the turned size again so the thumb follows.
        if (getWidth() > 0) {
            onSizeChanged(getWidth(), getHeight(), 0, 0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // After the turn the bar's left and right padding lie at the top and bottom, so
                // they shorten the track here.
                int height = getHeight() - getPaddingLeft() - getPaddingRight();
                if (height > 0) {
                    float y = event.getY() - getPaddingLeft();
                    // The fraction is clamped to 0..1, so touches above or below the track pin to
                    // 0 or max. A height of 200, y = 50 and max 100 give progress 25.
                    setProgress(Math.round(getMax() * Math.max(0, Math.min(1, y / height))));
                }
                break;
            default:
                break;
        }
        // While enabled, every event is consumed, even ones that change nothing.
        return true;
    }
}
