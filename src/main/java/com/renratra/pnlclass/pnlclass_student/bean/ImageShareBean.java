package com.renratra.pnlclass.pnlclass_student.bean;

import android.graphics.Bitmap;

/**
 * A picture to share: the bitmap and the file it was saved to.
 */
public class ImageShareBean {

    /**
     * The bitmap and the path are set apart; nothing here keeps them the same picture.
     */
    private Bitmap bitmap;
    private String localPath;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }
}
