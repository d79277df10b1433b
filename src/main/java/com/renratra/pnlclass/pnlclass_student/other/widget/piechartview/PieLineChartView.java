/*
 * Draws a pie or ring chart whose slices sweep in clockwise from the top, then adds a colored
 * leader line and value labels beside each slice once the sweep has finished. setItemTypeList
 * filters and pads the items and invalidates. onDraw sizes a centered square from the view's
 * smaller side, and drawPie computes each slice's sweep and sorts the slices into right-half and
 * left-half lists, which drawTitle then reads to place labels. A ValueAnimator started from
 * onSizeChanged feeds animatedValue, which caps how many degrees are painted per frame, and sets
 * animateEnd when done so labels appear.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.piechartview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PieLineChartView extends View {
    private static final String TAG = "PieLineChartView";
    private List<ItemType> itemTypeList;
    /**
     * Filled by drawPie with slices whose middle lies on the left half; drawTitle reads it, so it
     * only holds data after a draw pass.
     */
    private List<ItemType> leftTypeList;
    private List<ItemType> rightTypeList;
    private List<Point> itemPoints;
    private int width;
    private int height;
    /**
     * Outer pie radius, one third of the smaller view side, recomputed in every onDraw.
     */
    private int radius;
    /**
     * Width of the background-colored separator lines between slices; drawPie only uses it while
     * pieCell is 0.
     */
    private int cell = 0;
    /**
     * Fraction of radius filled with the background color to turn the pie into a ring.
     */
    private float innerRadius = 0;
    /**
     * Distance each slice is pushed outward along its middle direction; any value above 0 switches
     * drawPie to exploded mode.
     */
    private float pieCell;
    /**
     * Cumulative-degree limit for the current drawPie pass, stepped by drawSync.
     */
    private float offRadius = 0;
    private Paint mPaint;
    private Path mPath;
    /**
     * Canvas of the current onDraw, kept so drawPie and drawTitle can draw without a parameter;
     * drawPie does nothing while it is null.
     */
    private Canvas mCanvas;
    private RectF pieRectF;
    private RectF tempRectF;
    /**
     * Rim point where the first slice starts, used to redraw the first separator after all slices
     * are painted.
     */
    private Point firstPoint;
    private int backGroundColor = Color.WHITE;
    private int itemTextSize = 30;
    private int textPadding = 8;
    /** 扇形开始绘制的角度 */
    private int defaultStartAngle = -90;
    private String HintString = "处";
    private TimeInterpolator timeInterpolator = new AccelerateDecelerateInterpolator();
    /**
     * Angle reached by the animator, from 0 to 360 degrees.
     */
    private float animatedValue;
    private long animaDuration = 2000;
    /**
     * Set when the animation ends; labels are drawn only after that.
     */
    private boolean animateEnd = false;

    public PieLineChartView(Context context) {
        super(context);
        init();
    }

    public PieLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void initAnimator() {
        ValueAnimator animator = ValueAnimator.ofFloat(0, 360);
        animator.setDuration(animaDuration);
        animator.setInterpolator(timeInterpolator);
        // Each update stores the reached angle and invalidates, so onDraw runs once per frame; a
        // new animator is started on every size change.
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                Log.d(TAG, "onAnimationUpdate: ");
                animatedValue = (float) animator.getAnimatedValue();
                PieLineChartView.this.invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animateEnd = true;
            }
        });
        animator.start();
    }

    private void init() {
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        mPath = new Path();
        pieRectF = new RectF();
        tempRectF = new RectF();
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);

        itemTypeList = new ArrayList<>();
        leftTypeList = new ArrayList<>();
        rightTypeList = new ArrayList<>();
        itemPoints = new ArrayList<>();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        initAnimator();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        width = this.getWidth();
        height = this.getHeight();

        // Example: a 900x600 view gives radius 200 and a 400x400 rectangle centered at (450, 300).
        radius = (width > height ? height : width) / 3;
        pieRectF.set(width / 2 - radius, height / 2 - radius,
                width / 2 + radius, height / 2 + radius);

        mCanvas = canvas;
        drawSync(canvas);
    }

    private void drawSync(Canvas canvas) {
        // With no items the canvas is left untouched, not even filled with the background.
        if (itemTypeList == null || itemTypeList.size() == 0) return;
        offRadius = 0;
        // Calls drawPie with offRadius 10, 20, ... 380, so 38 passes; each pass starts by filling
        // the canvas, so the last one, whose 380-degree limit exceeds the full circle, is what
        // stays on screen.
        while (offRadius <= 370) {
            offRadius += 10;
            drawPie();
        }
        // Labels are drawn after the slices so they sit on top.
        if (animateEnd) drawTitle();
    }

    private void drawTitle() {
        resetPaint();
        float initAngle = defaultStartAngle;
        int rightSize = rightTypeList.size();
        // Spreads right-side label rows evenly over the pie's height: radius 100 and three items
        // give a gap of 100 and rows at center-100, center and center+100; a single item gets the
        // row at center-radius.
        int rGap = rightSize > 1 ? radius * 2 / (rightSize - 1) : radius; //初始y值需要用到radius 也要根据size重新计算y值之间的间距
        for (int i = 0; i < rightSize; i++) {
            mPath.reset();
            ItemType itemType = rightTypeList.get(i);
            // Middle angle of the slice in radians, accumulated from the top in drawPie's
            // clockwise order; that works because right-half slices come before left-half ones in
            // that order.
            double angle = (initAngle + itemType.radius / 2.0f) / 360.0 * (Math.PI * 2);
            int startX = (int) (width / 2 + radius * Math.cos(angle));
            int startY = (int) (height / 2 + radius * Math.sin(angle));
            mPaint.setColor(itemType.color);
            // The dot sits just outside the rim, offset 30 px horizontally and 20 px vertically
            // along the middle direction; the line starts at the same point.
            Point point1 = new Point((int) (startX + Math.cos(angle) * 30), (int) (startY + Math.sin(angle) * 20));
            mCanvas.drawCircle(point1.x, point1.y, 10, mPaint);
            Point point2 = new Point((int) (startX + Math.cos(angle) * 30), (int) (startY + Math.sin(angle) * 20));
            Point point3 = new Point((int) (width / 2 + radius * 1.2f + Math.cos(angle) * 30), (int) (height / 2 - radius + i * rGap + Math.sin(angle) * 20));
            Point point4;
            // The line bends through the row point only when that point is more than a quarter
            // radius away vertically and the slice is under 180 degrees; otherwise it runs level
            // from the dot to 95% of the width.
            if (Math.abs(point3.y - point2.y) > radius / 4 && itemType.radius < 180) point4 = new Point((int) (width * .95f), point3.y);
            else point4 = new Point((int) (width * .95f), point2.y);

            mPath.moveTo(point2.x, point2.y);
            if (Math.abs(point3.y - point2.y) > radius / 4 && itemType.radius < 180) mPath.lineTo(point3.x, point3.y);
            mPath.lineTo(point4.x, point4.y);

            resetPaint();
            mPaint.setStrokeWidth(2);
            mPaint.setColor(itemType.color);
            mPaint.setStyle(Paint.Style.STROKE);
            mCanvas.drawPath(mPath, mPaint);
            initAngle += itemType.radius;
            // Integer math: a text size of 30 gives 30*7/9 = 23.
            mPaint.setTextSize(itemTextSize * 7 / 9);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.RIGHT);
            mPaint.setColor(Color.parseColor("#4A4A4A"));
            // Right-aligned texts end at point4.x: the hint is drawn first, its measured width
            // then shifts the bold value to end just left of it, and the type name goes under the
            // line.
            mCanvas.drawText(HintString, point4.x, point4.y - textPadding, mPaint);
            int hintStringWidth = getTextWidth(mPaint, HintString);
            mPaint.setTextSize(itemTextSize);
            mPaint.setFakeBoldText(true);
            mCanvas.drawText(String.valueOf(itemType.realWeight), point4.x - hintStringWidth, point4.y - textPadding, mPaint);

            mPaint.setColor(Color.parseColor("#9B9B9B"));
            mPaint.setFakeBoldText(false);
            mPaint.setTextSize(itemTextSize * 7 / 9);
            mCanvas.drawText(itemType.type, point4.x, point4.y + (itemTextSize + textPadding) * 4 / 5, mPaint);
        }

        int lSize = leftTypeList.size();
        int lGap = lSize > 1 ? radius * 2 / (lSize - 1) : radius; // 避免除数为0 遵循均分原则
        for (int i = 0; i < lSize; i++) {
            mPath.reset();
            ItemType itemType = leftTypeList.get(i);
            double angle = (initAngle + itemType.radius / 2.0f) / 360.0 * (Math.PI * 2);
            int startX = (int) (width / 2 + radius * Math.cos(angle));
            int startY = (int) (height / 2 + radius * Math.sin(angle));
            mPaint.setColor(itemType.color);
            Point point1 = new Point((int) (startX + Math.cos(angle) * 30), (int) (startY + Math.sin(angle) * 20));
            mCanvas.drawCircle(point1.x, point1.y, 10, mPaint);
            Point point2 = new Point((int) (startX + Math.cos(angle) * 30), (int) (startY + Math.sin(angle) * 20));
            // Left rows are filled in reverse, because left slices are reached going clockwise
            // from the bottom upward, so the first left item gets the bottom row.
            Point point3 = new Point((int) (width / 2 - radius * 1.2f + Math.cos(angle) * 30), (int) (height / 2 - radius + (lSize - 1 - i) * lGap + Math.sin(angle) * 20));

            Point point4;
            // Same bend rule as the right side, mirrored to end at 5% of the width.
            if (Math.abs(point3.y - point2.y) > radius / 4 && itemType.radius < 180) point4 = new Point((int) (width * .05f), point3.y);
            else point4 = new Point((int) (width * .05f), point2.y);

            mPath.moveTo(point2.x, point2.y);
            if (Math.abs(point3.y - point2.y) > radius / 4 && itemType.radius < 180) mPath.lineTo(point3.x, point3.y);
            mPath.lineTo(point4.x, point4.y);

            resetPaint();
            mPaint.setStrokeWidth(2);
            mPaint.setColor(itemType.color);
            mPaint.setAntiAlias(true);
            mPaint.setDither(true);
            mPaint.setStyle(Paint.Style.STROKE);
            mCanvas.drawPath(mPath, mPaint);

            initAngle += itemType.radius;
            mPaint.setTextSize(itemTextSize);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setTextAlign(Paint.Align.LEFT); //左边文字用left
            mPaint.setColor(Color.parseColor("#4A4A4A"));
            mPaint.setFakeBoldText(true);
            // Left-aligned texts start at point4.x: the bold value first, then the hint starting
            // after the value's measured width.
            mCanvas.drawText(String.valueOf(itemType.realWeight), point4.x, point4.y - textPadding, mPaint);
            int WeightStringWidth = getTextWidth(mPaint, String.valueOf(itemType.realWeight));
            mPaint.setTextSize(itemTextSize * 7 / 9);
            mPaint.setFakeBoldText(false);
            mCanvas.drawText(HintString, point4.x + WeightStringWidth, point4.y - textPadding, mPaint);

            mPaint.setColor(Color.parseColor("#9B9B9B"));
            mCanvas.drawText(itemType.type, point4.x, point4.y + (itemTextSize + textPadding) * 4 / 5, mPaint);
        }
    }

    /**
     * 返回指定字体大小和指定文字的长度
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (!TextUtils.isEmpty(str)) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            // Each character width is rounded up before summing, so the result is at least the sum
            // of the raw widths; null or empty text gives 0.
            for (int j = 0; j < len; j++) iRet += (int) Math.ceil(widths[j]);
        }
        return iRet;
    }

    private void drawPie() {
        if (mCanvas == null) return;
        // Clears the whole canvas on every pass so earlier passes don't show through.
        mCanvas.drawColor(backGroundColor);
        mPaint.setStyle(Paint.Style.FILL);
        float totalWidget = 0;
        for (ItemType itemType : itemTypeList) totalWidget += itemType.widget;
        // The total is above 0 because only positive weights are stored. Example: weights 90 and
        // 12 give a ratio of about 3.53 and sweeps of about 317.6 and 42.4 degrees.
        float ratio = 360.0f / totalWidget;
        float startAngle = defaultStartAngle;

        // Rebuilt on every pass, so drawTitle sees the grouping from the last pass.
        leftTypeList.clear();
        rightTypeList.clear();
        itemPoints.clear();

        float currentRadius = 0;
        float currentThrough = 0;
        for (ItemType itemType : itemTypeList) {
            itemType.radius = itemType.widget * ratio;
            double angle = (startAngle + 90.0f) / 360.0 * (Math.PI * 2);
            // Adding 90 and using sin for x and -cos for y maps the canvas angle to the rim: -90
            // gives (cx, cy-radius) at the top, 0 gives (cx+radius, cy).
            Point point = new Point((int) (width / 2 + radius * Math.sin(angle)), (int) (height / 2 - radius * Math.cos(angle)));
            if (cell > 0 && startAngle == defaultStartAngle)
                firstPoint = point;//记录第一个 点方便 最后填补缝隙

            double angle2 = (startAngle + itemType.radius / 2.0f) / 360.0 * (Math.PI * 2);
            double sin = -Math.sin(angle2);
            double cos = -Math.cos(angle2);
            // sin and cos are of the negated middle angle, so cos > 0 means the middle lies on the
            // left half; a middle exactly at the top or bottom goes right.
            if (cos > 0) leftTypeList.add(itemType);
            else rightTypeList.add(itemType);

            currentRadius += Math.abs(itemType.radius);
            mPaint.setStyle(Paint.Style.FILL);
            mPaint.setColor(itemType.color);
            // 执行动画 添加的绘制
            float percentage = itemType.getPercentage();
            // Clamps the slice to what the animation has reached: with animatedValue 150 and
            // sweeps of 120 and 240, the first draws 120 and the second 30; later slices draw 0.
            float realAngle = Math.min(percentage, animatedValue - currentThrough);

            // Exploded mode shifts the rectangle by pieCell outward along the middle direction and
            // draws the full sweep regardless of the animation.
            if (pieCell > 0) {
                // Once the running total passes offRadius the slice is still drawn, then the loop
                // stops and later slices are skipped for this pass.
                if (currentRadius <= offRadius) {
                    tempRectF.set(pieRectF.left - (float) (pieCell * cos), pieRectF.top - (float) (pieCell * sin)
                            , pieRectF.right - (float) (pieCell * cos), pieRectF.bottom - (float) (pieCell * sin));
                    mCanvas.drawArc(tempRectF, startAngle, percentage, true, mPaint);
                } else {
                    mCanvas.drawArc(tempRectF, startAngle, percentage, true, mPaint);
                    break;
                }
            } else {
                if (currentRadius <= offRadius) {
                    mCanvas.drawArc(pieRectF, startAngle, realAngle, true, mPaint);
                } else {
                    mCanvas.drawArc(pieRectF, startAngle, realAngle, true, mPaint);
                    break;
                }
            }
            currentThrough += realAngle;
            startAngle += itemType.radius;
            // Separator: a background-colored line of width cell from the center to this slice's
            // start point.
            if (cell > 0 && pieCell == 0) {
                mPaint.setColor(backGroundColor);
                mPaint.setStrokeWidth(cell);
                float cx = getWidth() / 2;
                float cy = getHeight() / 2;
                mCanvas.drawLine(cx, cy, point.x, point.y, mPaint);
            }
        }

        // Redraws the first slice's separator, because the last slice is painted after it, ends on
        // the same edge and can cover half of its width.
        if (cell > 0 && firstPoint != null && pieCell == 0) {
            mPaint.setColor(backGroundColor);
            mPaint.setStrokeWidth(cell);
            float cx = getWidth() / 2;
            float cy = getHeight() / 2;
            mCanvas.drawLine(cx, cy, firstPoint.x, firstPoint.y, mPaint);
        }

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(backGroundColor);
        // Fills the center with the background color to make the ring hole, sized as a fraction of
        // radius.
        if (innerRadius > 0 && pieCell == 0) mCanvas.drawCircle(width / 2, height / 2, radius * innerRadius, mPaint);
    }


    public void resetPaint() {
        // reset clears the flags set in init, so anti-aliasing and dithering are turned back on.
        mPaint.reset();
        mPaint.setAntiAlias(true);
        mPaint.setDither(true);
    }


    private void addItemType(ItemType item) {
        // Items with a non-positive weight are ignored.
        if (itemTypeList == null || item.widget <= 0) return;
        itemTypeList.add(item);
    }

    /**
     * 设置扇形之间的间距
     */
    public void setCell(int cell) {
        // No invalidate here; the value is used on the next draw.
        this.cell = cell;
    }

    /**
     * 设置内圆半径 在0-1之间 若为0则是饼状图
     */
    public void setInnerRadius(float innerRadius) {
        // Clamped to 0..1: 1.5 becomes 1 and -0.2 becomes 0; at 1 the hole covers the whole pie.
        if (innerRadius > 1) {
            innerRadius = 1f;
        } else if (innerRadius < 0) {
            innerRadius = 0f;
        }
        this.innerRadius = innerRadius;
    }

    public void setBackGroundColor(int backGroundColor) {
        this.backGroundColor = backGroundColor;
    }

    public void setItemTextSize(int itemTextSize) {
        this.itemTextSize = itemTextSize;
        this.invalidate();
    }

    public void setTextPadding(int textPadding) {
        this.textPadding = textPadding;
        this.invalidate();
    }

    public void setPieCell(int cell) {
        // Any value above 0 disables the animation clamp, the separators and the ring hole in
        // drawPie.
        this.pieCell = cell;
        this.invalidate();
    }

    /**
     * A redraw is requested here, so the new list is drawn on the next frame.
     */
    public void setItemTypeList(List<ItemType> itemTypeList) {
        // Items with a non-positive weight are dropped; the kept objects are the caller's
        // instances, which translateItemTypeList then modifies.
        this.itemTypeList.clear();
        for (ItemType item : itemTypeList) {
            if (item.widget <= 0) continue;
            this.itemTypeList.add(item);
        }
        translateItemTypeList(this.itemTypeList);
        this.invalidate();
    }

    private void translateItemTypeList(List<ItemType> itemTypeList) {
        float widgetCount = 0;
        for (ItemType type : itemTypeList) {
            widgetCount += type.widget;
            // realWeight keeps the original weight as an int for the labels before widget may be
            // raised.
            type.realWeight = (int) type.widget;
        }
        for (ItemType type : itemTypeList) {
            // Raises any item below 12% of the original total to 12% of it, truncated to int, so
            // small slices stay wide enough for a label. Weights 90 and 10 give a total of 100,
            // the 10 becomes 12, its label still shows 10 and its slice gets 12/102 of the circle.
            // The total isn't recomputed while raising.
            if (type.widget / widgetCount < 0.12) {
                type.widget = (int) (widgetCount * .12);
                Log.d(TAG, "translateItemTypeList: ");
            }
        }
    }

    /**
     * A chart entry: label text, weight and color, plus radius, its sweep in degrees set by
     * drawPie.
     */
    public static class ItemType {
        String type;
        float widget;
        int color;
        float radius;//该条目所占的角度
        int realWeight; //保存用户真实占比
        DecimalFormat df = new DecimalFormat("0.0%");

        /**
         * The int weight is stored as a float; entries with non-positive weight are dropped when
         * added to the chart.
         */
        public ItemType(String type, int widget, int color) {
            this.type = type;
            this.widget = widget;
            this.color = color;
        }

        public float getPercentage() {
            // Returns the sweep in degrees, not a fraction of the circle.
            return (this.radius);
        }

        public String getPercent() {
            // Example: a 90-degree sweep formats as "25.0%".
            String result = df.format(this.radius / 360.0f);//返回百分数
            return result;
        }
    }
}
