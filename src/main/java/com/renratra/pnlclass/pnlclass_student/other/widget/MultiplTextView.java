package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Title text drawn twice: a dark outline first, then the text in its own colour on top, so light
 * text stays readable on the picture behind it (the medal share card).
 */
public class MultiplTextView extends TextView {

    private static final int OUTLINE_COLOR = 0x66000000;
    private boolean drawingOutline;

    public MultiplTextView(Context context) {
        super(context);
    }

    public MultiplTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        ColorStateList colors = getTextColors();
        Paint paint = getPaint();
        // The flag must be up before the first setTextColor and down only after the second,
        // because both colour changes go through invalidate.
        drawingOutline = true;
        setTextColor(OUTLINE_COLOR);
        paint.setStyle(Paint.Style.STROKE);
        // 2dp in pixels, e.g. 6px at density 3. The stroke is centred on the glyph edge, so the
        // fill covers its inner half and about 1dp shows outside.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density * 2);
        super.onDraw(canvas);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        // Restores the whole ColorStateList, so state colours such as pressed or disabled still
        // apply.
        setTextColor(colors);
        super.onDraw(canvas);
        drawingOutline = false;
    }

    @Override
    public void invalidate() {
        // The colour swaps inside onDraw would otherwise ask for another frame each time.
        if (!drawingOutline) {
            super.invalidate();
        }
    }
}
