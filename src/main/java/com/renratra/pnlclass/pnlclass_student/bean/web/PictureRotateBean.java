/*
 * Holds one page's image address, rotation, id, thumbnail path and selection flag, and makes it
 * Parcelable. writeToParcel writes the five fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One page of a score: its image address and how far it is rotated (degrees).
 * Parcelable, as page lists are passed between screens in a Bundle.
 */
public class PictureRotateBean implements Parcelable {

    private String url;
    private int rotate;
    private String autoId;
    private String thumbPath;
    private boolean is_selected;

    public PictureRotateBean() {
    }

    /**
     * Sets only url and rotate; autoId and thumbPath stay null and is_selected stays false.
     */
    public PictureRotateBean(String url, int rotate) {
        this.url = url;
        this.rotate = rotate;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getRotate() {
        return rotate;
    }

    public void setRotate(int rotate) {
        this.rotate = rotate;
    }

    public String getAutoId() {
        return autoId;
    }

    public void setAutoId(String autoId) {
        this.autoId = autoId;
    }

    public String getThumbPath() {
        return thumbPath;
    }

    public void setThumbPath(String thumbPath) {
        this.thumbPath = thumbPath;
    }

    public boolean isIs_selected() {
        return is_selected;
    }

    public void setIs_selected(boolean is_selected) {
        this.is_selected = is_selected;
    }

    @Override
    public int describeContents() {
        // This is 0 because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly; a new field must be added at
        // the same spot in both, or every later read gets the wrong value.
        dest.writeString(url);
        dest.writeInt(rotate);
        dest.writeString(autoId);
        dest.writeString(thumbPath);
        // The flag goes as one byte, 1 or 0, and is read back as true for any non-zero byte.
        dest.writeByte((byte) (is_selected ? 1 : 0));
    }

    protected PictureRotateBean(Parcel in) {
        url = in.readString();
        rotate = in.readInt();
        autoId = in.readString();
        thumbPath = in.readString();
        is_selected = in.readByte() != 0;
    }

    /**
     * Parcel reads objects of this type through this static field, by its name CREATOR; newArray
     * only sizes an empty array.
     */
    public static final Creator<PictureRotateBean> CREATOR = new Creator<PictureRotateBean>() {
        @Override
        public PictureRotateBean createFromParcel(Parcel source) {
            return new PictureRotateBean(source);
        }

        @Override
        public PictureRotateBean[] newArray(int size) {
            return new PictureRotateBean[size];
        }
    };
}
