/*
 * Keeps its own copy of the axis list and redraws whenever that list or the offset angle changes.
 * onDraw needs at least three axes and a positive radius. It spaces the axes evenly by 2π/n from
 * offsetAngle and draws the rings and spokes with webPaint. It then traces the value polygon,
 * scaled against maxValue, and both fills and strokes it.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 雷达图: one axis per Content, the first at the offset angle and the others clockwise. It draws
 * a five-ring web, the axes, each title beyond its axis end and the filled shape of the values.
 * The outer ring is 5 for scores up to 5, else 10 for scores up to 10, else 100.
 */
public class PLRadarView extends View {

    /**
     * One axis of the chart: its label and its score, both fixed once built.
     */
    public static class Content {
        private String title;
        private float value;

        public Content(String title, float value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public float getValue() {
            return value;
        }
    }

    private static final int RINGS = 5;

    /**
     * The chart holds its own copy of the caller's list, so later changes to that list are not
     * shown until setContents is called again.
     */
    private final List<Content> contents = new ArrayList<>();
    private float offsetAngle = -90;
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint areaPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PLRadarView(Context context) {
        this(context, null);
    }

    public PLRadarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setColor(0xFFE9E9E9);
        webPaint.setStrokeWidth(DensityUtil.dp2px(context, 1));
        areaPaint.setColor(0x4DFF5570);
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(0xFFFF5570);
        linePaint.setStrokeWidth(DensityUtil.dp2px(context, 1.5f));
        textPaint.setColor(0xFF4A4A4A);
        textPaint.setTextSize(DensityUtil.dp2px(context, 12));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setContents(List<Content> list) {
        // Clearing first means a null list empties the chart instead of keeping the old axes.
        contents.clear();
        if (list != null) {
            contents.addAll(list);
        }
        invalidate();
    }

    /**
     * Degrees from the 3 o'clock direction to the first axis; -90 puts it at the top.
     */
    public void setOffsetAngle(float offsetAngle) {
        this.offsetAngle = offsetAngle;
        invalidate();
    }

    private float maxValue() {
        float max = 0;
        for (Content c : contents) {
            max = Math.max(max, c.getValue());
        }
        // Example: values 3 and 4.5 give 5; a 7 gives 10; a 12 gives 100. An empty list, or one
        // whose values are all at most 0, gives 5, so the division in onDraw never divides by
        // zero.
        return max <= 5 ? 5 : max <= 10 ? 10 : 100;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = contents.size();
        // Fewer than three axes cannot form a polygon, so nothing is drawn.
        if (n < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are kept free so the titles drawn beyond the axis ends stay inside the
        // view. A view too small for that space draws nothing.
        float radius = Math.min(cx, cy) - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // Example: with four axes and the default -90 degrees, the axes point up, right, down and
        // left. Angles turn clockwise on screen because y grows downward.
        double step = 2 * Math.PI / n;
        double start = Math.toRadians(offsetAngle);
        for (int ring = 1; ring <= RINGS; ring++) {
            // The rings are radius/5 apart, and each one is a polygon through the axis directions,
            // not a circle.
            float r = radius * ring / RINGS;
            Path path = new Path();
            for (int i = 0; i < n; i++) {
                float x = (float) (cx + r * Math.cos(start + i * step));
                float y = (float) (cy + r * Math.sin(start + i * step));
                if (i == 0) path.moveTo(x, y); else path.lineTo(x, y);
            }
            path.close();
            canvas.drawPath(path, webPaint);
        }
        float max = maxValue();
        Path area = new Path();
        for (int i = 0; i < n; i++) {
            double angle = start + i * step;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            canvas.drawLine(cx, cy, cx + radius * cos, cy + radius * sin, webPaint);
            // Each title sits one text height past its axis end. The added third of the text size
            // lowers the baseline, so the text sits roughly centred on that point.
            float textR = radius + textPaint.getTextSize();
            String title = contents.get(i).getTitle() == null ? "" : contents.get(i).getTitle();
            canvas.drawText(title, cx + textR * cos, cy + textR * sin + textPaint.getTextSize() / 3, textPaint);
            // Each value is clamped to 0..max before scaling. A score of 120 on the 100 scale
            // therefore stops at the outer ring, and a negative score sits at the centre. Example:
            // 3 on the 5 scale with a radius of 100 gives r = 60.
            float r = radius * Math.max(0, Math.min(max, contents.get(i).getValue())) / max;
            if (i == 0) area.moveTo(cx + r * cos, cy + r * sin); else area.lineTo(cx + r * cos, cy + r * sin);
        }
        area.close();
        // The same path is first filled with the translucent area paint and then outlined with the
        // line paint.
        canvas.drawPath(area, areaPaint);
        canvas.drawPath(area, linePaint);
    }
}
