/*
 * Rebuilds a rounded-rectangle path the size of the view on every draw and clips the whole draw to
 * it, background included. The canvas is restored afterwards. The corner sizes are protected
 * fields, so a subclass can change them.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView clipped to rounded corners. Each corner arc fits a box of roundWidth by roundHeight
 * (10dp by default), the same box RoundAngleFrameImageView strokes its border along.
 */
public class RoundAngleImageView extends ImageView {

    protected int roundWidth;
    protected int roundHeight;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundAngleImageView(Context context) {
        super(context);
        init(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundAngleImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors call this, so the default applies however the view is created.
     * roundHeight copies roundWidth, which gives circular corners.
     */
    private void init(Context context) {
        roundWidth = DensityUtil.dp2px(context, 10);
        roundHeight = roundWidth;
    }

    @Override
    public void draw(Canvas canvas) {
        rect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        // The radii are half the box edges, so the default 10dp box gives corner radii of 5dp.
        clipPath.addRoundRect(rect, roundWidth / 2f, roundHeight / 2f, Path.Direction.CW);
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.draw(canvas);
        canvas.restoreToCount(save);
    }
}
