package com.renratra.pnlclass.pnlclass_student.other.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.Base64;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * 图片处理工具类
 */
public class BitmapUtil {

    /** The bitmap as JPEG in Base64 (no line breaks). */
    public static String Bitmap2StrByBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG has no alpha, so transparent pixels lose their transparency. alBitmap flattens them
        // onto a background first.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }

    /** Size of the bitmap's pixel data in bytes. */
    public static int getSize(Bitmap bitmap) {
        // This is width × height × bytes per pixel, e.g. 100 × 100 in ARGB_8888 = 40000.
        return bitmap == null ? 0 : bitmap.getByteCount();
    }

    /** Decodes Base64 image data; null when it is not an image. */
    public static Bitmap base64ToBitmap(String base64) {
        try {
            // Bad Base64 throws IllegalArgumentException and gives null. Bytes that are no image
            // make decodeByteArray return null.
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    /** As base64ToBitmap, also taking a data URI ("data:image/png;base64,…"). */
    public static Bitmap stringToBitmap(String str) {
        if (str == null) {
            return null;
        }
        int comma = str.indexOf(',');
        // Only a "data:" string with a comma after its first character is cut. Any other string is
        // decoded whole.
        return base64ToBitmap(str.startsWith("data:") && comma > 0 ? str.substring(comma + 1) : str);
    }

    /**
     * Returns a new bitmap and leaves the source as it is. filter true smooths the rotated pixels.
     */
    public static Bitmap rotateImage(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    /**
     * Cuts out the part of a camera picture that lay inside the given bounds of the preview
     * view; the picture is scaled to the view first.
     */
    public static Bitmap cutBitmap(Context context, View preview, Bitmap bitmap, int left, int top, int right, int bottom) {
        // A view not yet laid out has width 0, which would divide by zero, so the picture comes
        // back whole.
        if (preview.getWidth() == 0 || preview.getHeight() == 0) {
            return bitmap;
        }
        // Example: a 3000-px-wide picture in a 1000-px view gives sx = 3, so left 100 becomes x
        // 300.
        float sx = bitmap.getWidth() / (float) preview.getWidth();
        float sy = bitmap.getHeight() / (float) preview.getHeight();
        // x stops at width - 1, so at least one column is left to cut. The right edge may reach
        // the full width.
        int x = clamp((int) (left * sx), bitmap.getWidth() - 1);
        int y = clamp((int) (top * sy), bitmap.getHeight() - 1);
        int w = clamp((int) (right * sx), bitmap.getWidth()) - x;
        int h = clamp((int) (bottom * sy), bitmap.getHeight()) - y;
        // Bounds outside the picture, or with right ≤ left, return the whole picture.
        if (w <= 0 || h <= 0) {
            return bitmap;
        }
        return Bitmap.createBitmap(bitmap, x, y, w, h);
    }

    /**
     * The bitmap laid over the view's background (white if it has none), so transparent parts
     * do not turn black in a shared image.
     */
    public static Bitmap alBitmap(Bitmap bitmap, View view) {
        if (bitmap == null) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawColor(Color.WHITE);
        Drawable background = view == null ? null : view.getBackground();
        if (background != null) {
            background.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            background.draw(canvas);
        }
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    private static int clamp(int value, int max) {
        return Math.max(0, Math.min(max, value));
    }
}
