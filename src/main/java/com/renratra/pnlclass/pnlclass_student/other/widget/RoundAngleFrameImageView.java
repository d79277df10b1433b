/*
 * Draws a thin stroked rounded-rectangle border on top of the image painted by
 * RoundAngleImageView. The border stays transparent until setPaintColor is called. Corner sizes
 * come from the parent's corner width and height plus twice the stroke width. The path is traced
 * clockwise around the view through four corner arcs.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

public class RoundAngleFrameImageView extends RoundAngleImageView{

    private Paint paint;
    private float strokeWidth;
    private int roundWidth;
    private int roundHeight;

    //设置框框颜色
    public void setPaintColor(int color){
        // Invalidating redraws the border at once in the new color.
        paint.setColor(color);
        invalidate();
    }

    public RoundAngleFrameImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public RoundAngleFrameImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public RoundAngleFrameImageView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context){
        // The stroke is 0.5 dp, converted to pixels.
        strokeWidth = AppUtil.dip2px(getContext(), 0.5);
        paint = new Paint();
        paint.setColor(Color.TRANSPARENT);
        paint.setAntiAlias(true);
        paint.setStrokeWidth(strokeWidth);
        paint.setStyle(Paint.Style.STROKE);
        // These corner sizes are computed once, from the parent's values at construction. Example:
        // a parent value of 10 with a 1 px stroke gives (int)(10 + 2) = 12.
        roundWidth = (int) (super.roundWidth + strokeWidth * 2);
        roundHeight = (int) (super.roundHeight + strokeWidth * 2);
    }

    @Override
    public void draw(Canvas canvas) {
        // The image is drawn first, so the border lies on top of it.
        super.draw(canvas);
        Path path = new Path();
        // Coordinates are inset by half the stroke width because a stroke is centred on its path,
        // and this keeps the whole line inside the view bounds.
        path.moveTo(strokeWidth/2,roundHeight);
        // Arc start angles 180, 270, 0 and 90, each with a 90° sweep, form the top-left,
        // top-right, bottom-right and bottom-left corners in turn.
        path.arcTo(new RectF(strokeWidth/2,strokeWidth/2, roundWidth, roundHeight), 180, 90);
        path.lineTo(getWidth()-roundWidth,strokeWidth/2);
        path.arcTo(new RectF(getWidth()-roundWidth,strokeWidth/2, getWidth()-strokeWidth/2, roundHeight), 270, 90);
        path.lineTo(getWidth()-strokeWidth/2,getHeight()-roundHeight);
        path.arcTo(new RectF(getWidth()-roundWidth,getHeight()-roundHeight, getWidth()-strokeWidth/2, getHeight()-strokeWidth/2), 0, 90);
        path.lineTo(roundWidth,getHeight()-strokeWidth/2);
        path.arcTo(new RectF(strokeWidth/2,getHeight()-roundHeight, roundWidth, getHeight()-strokeWidth/2), 90, 90);
        path.close();
        canvas.drawPath(path, paint);
    }
}
