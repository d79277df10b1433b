package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * FrameLayout drawn as a rounded card behind its children: filled with a left-to-right gradient
 * (white by default) and with a soft coloured shadow unless the shadow is hidden or its colour
 * is 0. Without padding of its own it keeps a shadow-wide padding so the shadow shows.
 */
public class ShadowLayout extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int startColor = Color.WHITE;
    private int endColor = Color.WHITE;
    private int shadowColor = 0x1A000000;
    private boolean shadowHidden;
    private float shadowRadius;
    private float cornerRadius;

    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        shadowRadius = DensityUtil.dp2px(context, 4);
        cornerRadius = DensityUtil.dp2px(context, 8);
        // ViewGroups skip onDraw by default; without this call the card is never drawn.
        setWillNotDraw(false);
        // Shadow layers are drawn only in software.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        // Only when all four are 0. Any padding from the layout is kept as given, even if it is
        // narrower than the shadow.
        if (getPaddingLeft() == 0 && getPaddingTop() == 0 && getPaddingRight() == 0 && getPaddingBottom() == 0) {
            int p = (int) shadowRadius;
            setPadding(p, p, p, p);
        }
    }

    public void setGradientColor(int startColor, int endColor) {
        this.startColor = startColor;
        this.endColor = endColor;
        invalidate();
    }

    public void setShadowColor(int shadowColor) {
        this.shadowColor = shadowColor;
        invalidate();
    }

    public void setShadowHidden(boolean shadowHidden) {
        this.shadowHidden = shadowHidden;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The card fills the area inside the padding; the shadow spreads into the padding.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // Padding that uses up the whole view leaves nothing to draw.
        if (rect.width() <= 0 || rect.height() <= 0) {
            return;
        }
        // Rebuilt on each draw because the card edges can change between frames.
        paint.setShader(new LinearGradient(rect.left, 0, rect.right, 0, startColor, endColor, Shader.TileMode.CLAMP));
        if (!shadowHidden && shadowColor != 0) {
            // The shadow falls downward by a third of its radius, e.g. 12px radius gives a 4px
            // drop.
            paint.setShadowLayer(shadowRadius, 0, shadowRadius / 3, shadowColor);
        } else {
            paint.clearShadowLayer();
        }
        // Capped at half the height, so a short card gets round ends: a 10px-high card uses radius
        // 5.
        float radius = Math.min(cornerRadius, rect.height() / 2);
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
