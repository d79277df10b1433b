/*
 * Rotates the loaded bitmap through a Matrix by a fixed angle. getId includes that angle, so Glide
 * caches each angle separately.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

/**
 * 图片旋转
 * Turns the picture clockwise by the given degrees (the rotation saved with a score page).
 */
public class RotateTransformation extends BitmapTransformation {
    private final float degrees;

    public RotateTransformation(Context context, float degrees) {
        super(context);
        this.degrees = degrees;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Whole turns such as 0, 360 or -360 hand back the input bitmap itself instead of making a
        // copy.
        if (degrees % 360 == 0) {
            return toTransform;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // The new bitmap takes the rotated bounds, so 90 degrees swaps width and height and 45
        // degrees enlarges both. The true argument turns on filtering while sampling.
        return Bitmap.createBitmap(toTransform, 0, 0, toTransform.getWidth(), toTransform.getHeight(), matrix, true);
    }

    @Override
    public String getId() {
        return "RotateTransformation" + degrees;
    }
}
