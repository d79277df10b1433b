/*
 * A plain holder that pairs a Paint with the Path it strokes.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.doodleview;

import android.graphics.Paint;
import android.graphics.Path;

public class DrawPath{
    public Paint paint;
    public Path path;//笔迹
}
