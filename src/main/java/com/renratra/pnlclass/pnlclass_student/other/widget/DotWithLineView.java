package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * One level of the level line: a dot with its label under it and the line through it. The line
 * into the dot is coloured once the level is reached (get); the line out of it is coloured as far
 * as the rate towards the next level. notShowLine leaves out the line out of the dot, notDraw
 * leaves the cell empty.
 */
public class DotWithLineView extends View {

    private static final int COLOR_GET = 0xFFFF5570;
    private static final int COLOR_NOT = 0xFFE9E9E9;
    private static final int TEXT_NOT = 0xFF9B9B9B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String label;
    private float rate;
    private boolean get;
    private boolean notDraw;
    private boolean notShowLine;

    public DotWithLineView(Context context) {
        this(context, null);
    }

    public DotWithLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStrokeWidth(DensityUtil.dp2px(context, 2));
        textPaint.setTextSize(DensityUtil.dp2px(context, 11));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLabel(String label) {
        this.label = label;
        invalidate();
    }

    public void setRate(float rate) {
        this.rate = rate;
        invalidate();
    }

    public void setGet(boolean get) {
        this.get = get;
        invalidate();
    }

    public void setNotDraw(boolean notDraw) {
        this.notDraw = notDraw;
        invalidate();
    }

    public void setNotShowLine(boolean notShowLine) {
        this.notShowLine = notShowLine;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (notDraw) {
            return;
        }
        float w = getWidth();
        float cx = w / 2f;
        // The line and dot sit at a third of the height, leaving room for the label under them.
        float cy = getHeight() / 3f;
        float dot = DensityUtil.dp2px(getContext(), 4);
        paint.setColor(get ? COLOR_GET : COLOR_NOT);
        canvas.drawLine(0, cy, cx, cy, paint);
        if (!notShowLine) {
            // Rate is clamped to 0..1 and fills from the centre to the right edge. For example,
            // width 100 and rate 0.5 fill up to 75. A level not reached keeps the whole outgoing
            // line grey.
            float filled = get ? cx + (w - cx) * Math.max(0, Math.min(1, rate)) : cx;
            paint.setColor(COLOR_NOT);
            // Grey is drawn first over the rest of the line, then the filled part over it.
            canvas.drawLine(filled, cy, w, cy, paint);
            paint.setColor(COLOR_GET);
            if (filled > cx) {
                canvas.drawLine(cx, cy, filled, cy, paint);
            }
        }
        // The dot is drawn after the lines so it covers where they meet.
        paint.setColor(get ? COLOR_GET : COLOR_NOT);
        canvas.drawCircle(cx, cy, dot, paint);
        if (label != null) {
            textPaint.setColor(get ? COLOR_GET : TEXT_NOT);
            // The label's baseline is one and a half text sizes below the bottom of the dot.
            canvas.drawText(label, cx, cy + dot + textPaint.getTextSize() * 1.5f, textPaint);
        }
    }
}
