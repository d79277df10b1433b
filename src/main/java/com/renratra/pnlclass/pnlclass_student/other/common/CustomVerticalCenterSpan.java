/*
 * Draws a span of text at its own sp size, centred vertically in the line. Measuring and drawing
 * both use a copy of the line's paint with the new size, and the line metrics are left unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

/**
 * 居中TextSpan
 */
public class CustomVerticalCenterSpan extends ReplacementSpan {
    private int fontSizeSp;
    public CustomVerticalCenterSpan(int fontSizeSp){
        this.fontSizeSp = fontSizeSp;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence sequence = text.subSequence(start, end);
        Paint mPaint = getCustomTextPaint(paint);
        return (int) mPaint.measureText(sequence.toString());
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence sequence = text.subSequence(start, end);
        Paint mPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = mPaint.getFontMetricsInt();
        // Moves the baseline so the text's centre, midway between y+ascent and y+descent, lands on
        // the centre of top..bottom. Example: y=40, ascent -30, descent 8, top 0, bottom 50 give a
        // text centre of 29 and a line centre of 25, so the text is drawn at baseline 36.
        canvas.drawText(sequence.toString(), x, y - ((y + fm.descent + y + fm.ascent) / 2 - (bottom + top) / 2), mPaint);
    }


    private TextPaint getCustomTextPaint(Paint srcPaint) {
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(AppUtil.sp2px(fontSizeSp));
        return paint;
    }

}
