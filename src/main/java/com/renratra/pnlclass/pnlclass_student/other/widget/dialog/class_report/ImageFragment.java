/*
 * Holds one bitmap converted from a string by BitmapUtil and shows it, fit-centered, in an
 * ImageView created in code. setImg may run before or after the view exists. setBitmap pushes the
 * bitmap only when imageView is set, and onCreateView calls it again, so the image is applied
 * whichever comes last.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget.dialog.class_report;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.renratra.pnlclass.pnlclass_student.other.common.BitmapUtil;

public class ImageFragment extends Fragment {

    private int position;
    private int maxPosition;
    private ImageView imageView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The padding is in raw pixels, 15 on each side, not scaled for density.
        imageView.setPadding(15, 0, 15, 0);
        // setForegroundGravity on a plain View needs API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= 23)
            imageView.setForegroundGravity(Gravity.TOP);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        imageView.setLayoutParams(layoutParams);
        setBitmap();
        return imageView;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setMaxPosition(int maxPosition) {
        this.maxPosition = maxPosition;
    }

    private Bitmap bitmap;

    public void setImg(String img) {
        this.bitmap = BitmapUtil.stringToBitmap(img);
        setBitmap();
    }

    /**
     * Returns null until setImg has run.
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    private void setBitmap() {
        if (imageView != null)
            imageView.setImageBitmap(bitmap);
    }
}
