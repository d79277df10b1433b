/*
 * Draws a row of page dots: pageTotalCount outline circles plus a filled marker, circle or rounded
 * rectangle, over the slot of currentPage. Each slot is selectedRadius * 2 + circleInterval wide,
 * and onMeasure sizes the view from the same values when the size is not fixed exactly. Owners
 * call initData or setPageTotalCount when the count changes and setCurrentPage as pages turn.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.renratra.pnlclass.pnlclass_student.R;

public class XCircleIndicator extends View {

    /**
     * Both radii are in pixels. radius sizes the outline circles and the rounded marker;
     * selectedRadius sizes the filled circle and sets the slot spacing.
     */
    private int radius = 4;
    private int selectedRadius = 7;

    private final Paint mPaintStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mPaintFill = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Paint mPaintBorder = new Paint(Paint.ANTI_ALIAS_FLAG);

    private int currentScroll = 0;
    private int flowWidth = 0;
    private int pageTotalCount = 1;
    private int currentPage = 0;
    private int circleInterval = radius;
    /**
     * 0 draws the selected marker as a circle; any other value draws a rounded rectangle.
     */
    private int shape = 0;
    private boolean isShowBorder = false;
    private int borderWidth = 0;

    public XCircleIndicator(Context context) {
        super(context);
        initColors(Color.WHITE, Color.WHITE);
    }

    public XCircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.XCircleIndicator);


        try {
            // Attributes are read by position in the styleable array: 2 is the fill colour, 3 the
            // stroke colour, 1 the radius and 0 the interval.
            int fillColor = a.getColor(2, Color.WHITE);
            int strokeColor = a.getColor(3, Color.WHITE);
            // The chained assignment makes the interval default to the radius just read, so
            // omitting the interval attribute gives gaps as wide as the radius.
            circleInterval = radius = (int) a.getDimension(1, radius);
            circleInterval = (int) a.getDimension(0, circleInterval);
            initColors(fillColor, strokeColor);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            a.recycle();
        }

    }

    /**
     * The page count changes the measured width, so a layout pass is requested as well as a
     * redraw.
     */
    public void initData(int pageTotalCount, int flowWidth) {
        this.pageTotalCount = pageTotalCount;
        this.flowWidth = flowWidth;
        requestLayout();
        invalidate();
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
        invalidate();
    }

    public void setPageTotalCount(int pageTotalCount) {
        this.pageTotalCount = pageTotalCount;
        requestLayout();
        invalidate();
    }

    public void setShowBorder(boolean isShowBorder) {
        // Any call sets borderWidth to 2, which shifts every dot by 2 pixels and enlarges the
        // measured size at the next measure. With the border on, the outline paint fills the dots.
        this.isShowBorder = isShowBorder;
        borderWidth = 2;
        if (isShowBorder) {
            mPaintStroke.setStyle(Paint.Style.FILL);
        } else {
            mPaintStroke.setStyle(Paint.Style.STROKE);
        }
    }

    private void initColors(int mFillColor, int mStrokeColor) {
        if (isShowBorder) {
            mPaintStroke.setStyle(Paint.Style.FILL);
        } else {
            mPaintStroke.setStyle(Paint.Style.STROKE);
        }

        mPaintStroke.setColor(mStrokeColor);
        mPaintStroke.setAntiAlias(true);


        mPaintFill.setStyle(Paint.Style.FILL);
        mPaintFill.setColor(mFillColor);
        mPaintFill.setAntiAlias(true);


        mPaintBorder.setStyle(Paint.Style.STROKE);
        mPaintBorder.setColor(Color.parseColor("#000000"));
        mPaintBorder.setStrokeWidth(borderWidth);
        mPaintBorder.setAntiAlias(true);

    }

    public void setSelecteShape(int shape) {
        this.shape = shape;
        invalidate();
    }

    public void setFillColor(int fillColor) {
        mPaintFill.setColor(fillColor);
        invalidate();
    }

    public void setStrokeColor(int strokeColor) {
        mPaintStroke.setColor(strokeColor);
        invalidate();

    }

    public void setBorderColor(int borderColor) {

        mPaintBorder.setColor(borderColor);
        invalidate();
    }

    public void setCircleInterval(int circleInterval) {
        this.circleInterval = circleInterval;
        invalidate();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    public void setSelectedRadius(int r) {
        this.selectedRadius = r;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = measureWidth(widthMeasureSpec);
        int height = measureHeight(heightMeasureSpec);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //绘制描边圆形
        for (int i = 0; i < pageTotalCount; i++) {
            // Slot i is centred at padding + selectedRadius + (2 * selectedRadius +
            // circleInterval) * i + borderWidth. With selectedRadius 7, interval 4 and no padding
            // or border, the centres fall at 7, 25 and 43.
            int strokeX = getPaddingLeft() + selectedRadius + ((selectedRadius * 2 + circleInterval) * i) + borderWidth;
            int strokeY = getPaddingTop() + borderWidth + selectedRadius;

            canvas.drawCircle(strokeX, strokeY, radius, mPaintStroke);
        }
        //绘制选中项
        int fillX = ((selectedRadius * 2 + circleInterval) * currentPage);
        if (shape == 0) {
            canvas.drawCircle(getPaddingLeft() + selectedRadius + fillX + borderWidth, getPaddingTop() + selectedRadius + borderWidth, selectedRadius, mPaintFill);
        } else {
            RectF rec = new RectF();
            // The marker extends radius + 3 * radius / 4 to each side and radius vertically. For
            // radius 4, integer division gives 3, so the rectangle is 14 by 8 with corner radius
            // 15.
            rec.left = getPaddingLeft() + selectedRadius + fillX + borderWidth - radius - 3 * radius / 4;
            rec.top = getPaddingTop() + selectedRadius + borderWidth - radius;
            rec.right = getPaddingLeft() + selectedRadius + fillX + borderWidth + radius + 3 * radius / 4;
            rec.bottom = getPaddingTop() + selectedRadius + borderWidth + radius;
            canvas.drawRoundRect(rec, 15, 15, mPaintFill);
        }

    }

    private int measureWidth(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The width is n slots of 2 * selectedRadius, n - 1 gaps and 2 * borderWidth per dot.
            // Three dots with selectedRadius 7 and interval 4 need 42 + 8 = 50, the right edge of
            // the last circle (43 + 7). AT_MOST caps this at the offered size.
            result = getPaddingLeft() + getPaddingRight() + pageTotalCount * selectedRadius * 2 + (pageTotalCount - 1) * circleInterval + borderWidth * 2 * pageTotalCount;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    private int measureHeight(int measureSpec) {
        int result = 0;

        int specMode = MeasureSpec.getMode(measureSpec);
        int specSize = MeasureSpec.getSize(measureSpec);

        if (specMode == MeasureSpec.EXACTLY) {
            result = specSize;
        } else {
            // The height fits one selected circle plus padding and a border above and below.
            result = selectedRadius * 2 + getPaddingTop() + getPaddingBottom() + borderWidth * 2;
            if (specMode == MeasureSpec.AT_MOST) {
                result = Math.min(result, specSize);
            }
        }
        return result;
    }

    public void onScrolled(int horizontalOffset, int scrolledX, int oldlScrollX, int oldScrollY) {
        this.currentScroll = horizontalOffset;
        invalidate();
    }

}
