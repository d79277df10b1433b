package com.renratra.pnlclass.pnlclass_student.other.widget.imageview.circleimageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to a shape that a subclass gives (buildBoundPath), with an optional border along
 * buildBorderPath and a translucent cover over the shape while the view is pressed.
 */
public abstract class HoverImageView extends AppCompatImageView {
    private final Path boundPath = new Path();
    private final Path borderPath = new Path();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint hoverPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float borderWidth = 0;

    public HoverImageView(Context context) {
        super(context);
        init();
    }

    public HoverImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HoverImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.WHITE);
        hoverPaint.setColor(0x33000000);
    }

    public abstract void buildBoundPath(Path path);

    public abstract void buildBorderPath(Path path);

    public float getBorderWidth() {
        return borderWidth;
    }

    public void setBorderWidth(float borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        buildBoundPath(boundPath);
        int save = canvas.save();
        canvas.clipPath(boundPath);
        super.onDraw(canvas);
        if (isPressed() && isClickable()) {
            canvas.drawPath(boundPath, hoverPaint);
        }
        canvas.restoreToCount(save);
        if (borderWidth > 0) {
            buildBorderPath(borderPath);
            borderPaint.setStrokeWidth(borderWidth);
            canvas.drawPath(borderPath, borderPaint);
        }
    }
}
