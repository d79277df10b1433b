/*
 * Draws the children into an offscreen layer and multiplies them by a horizontal alpha gradient
 * whose position follows the running animator. startShimmerAnimation creates a repeating 0-to-1
 * ValueAnimator; each update stores the value in progress and invalidates, and dispatchDraw reads
 * progress to place the band. The animator field also serves as the running flag: while it is null
 * the children draw normally.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout whose children shimmer once started: they are dimmed a little except for a bright
 * band that sweeps from left to right, again and again, each sweep taking the set duration.
 */
public class ShimmerLayout extends FrameLayout {

    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int duration = 1500;
    private float progress;
    private ValueAnimator animator;

    public ShimmerLayout(Context context) {
        this(context, null);
    }

    public ShimmerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the children's pixels and scales them by the mask's alpha, so only the
        // alpha of the gradient colors matters: 0x99 leaves about 60% and 0xFF leaves full
        // brightness.
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setShimmerAnimationDuration(int duration) {
        this.duration = duration;
        // A running animator takes the new duration at once; otherwise the value is used by the
        // next start.
        if (animator != null) {
            animator.setDuration(duration);
        }
    }

    public void startShimmerAnimation() {
        // A second start while one animator runs does nothing.
        if (animator != null) {
            return;
        }
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void stopShimmerAnimation() {
        if (animator != null) {
            animator.cancel();
            // Clearing the field makes dispatchDraw draw plainly and lets a later start build a
            // new animator; invalidate removes the last mask.
            animator = null;
            invalidate();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancels the infinite animator so it stops invalidating a view that is off the window.
        stopShimmerAnimation();
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        if (animator == null || w == 0 || h == 0) {
            super.dispatchDraw(canvas);
            return;
        }
        // The layer confines DST_IN to the children's pixels, so what lies behind the layout is
        // not masked.
        int save = canvas.saveLayer(0, 0, w, h, null);
        super.dispatchDraw(canvas);
        float band = w / 2f;
        // x runs from -band to w, so the band starts fully off the left edge and ends fully off
        // the right; e.g. w=400, band=200, progress 0.5 gives x=100 and a bright band over
        // 100..300.
        float x = -band + (w + band) * progress;
        // CLAMP extends the 0x99 ends past the gradient, so everything outside the band is dimmed
        // evenly.
        maskPaint.setShader(new LinearGradient(x, 0, x + band, 0,
                new int[]{0x99000000, 0xFF000000, 0x99000000}, null, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, maskPaint);
        canvas.restoreToCount(save);
    }
}
