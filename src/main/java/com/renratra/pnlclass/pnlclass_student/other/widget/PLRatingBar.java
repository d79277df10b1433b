/*
 * The view measures itself from its height. Each star is a square as tall as the content height,
 * stars are 4dp apart, and the default height is 20dp. onDraw paints each empty star, then clips
 * the filled picture to that star's share of the value, so a partial value shows a partly covered
 * star. If either drawable is unset, that layer is skipped.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * Read-only row of five stars as tall as the view: each star shows the empty picture, and the
 * filled picture covers as much of the row as the star value (e.g. 3.5 fills three and a half).
 */
public class PLRatingBar extends View {

    private static final int STAR_COUNT = 5;

    private Drawable starEmptyDrawable;
    private Drawable starFillDrawable;
    private float star;
    private int starSpacing;

    public PLRatingBar(Context context) {
        this(context, null);
    }

    public PLRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        starSpacing = DensityUtil.dp2px(context, 4);
    }

    public void setStar(float star) {
        // The value is clamped to 0..5. Example: 7 becomes 5 and -1 becomes 0.
        this.star = Math.max(0, Math.min(STAR_COUNT, star));
        invalidate();
    }

    public void setStarEmptyDrawable(Drawable starEmptyDrawable) {
        this.starEmptyDrawable = starEmptyDrawable;
        invalidate();
    }

    public void setStarFillDrawable(Drawable starFillDrawable) {
        this.starFillDrawable = starFillDrawable;
        invalidate();
    }

    private int starSize() {
        return getHeight() - getPaddingTop() - getPaddingBottom();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(DensityUtil.dp2px(getContext(), 20), heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            height = DensityUtil.dp2px(getContext(), 20);
        }
        int size = height - getPaddingTop() - getPaddingBottom();
        // The width fits five squares plus four gaps. Example: a height of 20px with no padding
        // and a spacing of 4px gives 5×20 + 4×4 = 116px.
        int width = getPaddingLeft() + getPaddingRight() + STAR_COUNT * size + (STAR_COUNT - 1) * starSpacing;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int size = starSize();
        if (size <= 0) {
            return;
        }
        int top = getPaddingTop();
        for (int i = 0; i < STAR_COUNT; i++) {
            int left = getPaddingLeft() + i * (size + starSpacing);
            if (starEmptyDrawable != null) {
                starEmptyDrawable.setBounds(left, top, left + size, top + size);
                starEmptyDrawable.draw(canvas);
            }
            // Example: a value of 3.5 gives a fill of 1 for stars 0 to 2 and 0.5 for star 3. Star
            // 4 gets -0.5 and is skipped.
            float fill = Math.min(1f, star - i);
            if (fill > 0 && starFillDrawable != null) {
                int save = canvas.save();
                // The clip keeps only the left fill fraction of the full-size filled picture.
                // restoreToCount removes the clip before the next star is drawn.
                canvas.clipRect(left, top, left + size * fill, top + size);
                starFillDrawable.setBounds(left, top, left + size, top + size);
                starFillDrawable.draw(canvas);
                canvas.restoreToCount(save);
            }
        }
    }
}
