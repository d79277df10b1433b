/*
 * Carries a remark text and a list of image strings across Android components as a Parcelable, and
 * CREATOR is what the platform calls to rebuild instances.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CourseRemarkBean implements Parcelable {

    private String remarkOut;
    private List<String> remarkOutImage;

    public String getRemarkOut() {
        return remarkOut;
    }

    public void setRemarkOut(String remarkOut) {
        this.remarkOut = remarkOut;
    }

    public List<String> getRemarkOutImage() {
        return remarkOutImage;
    }

    public void setRemarkOutImage(List<String> remarkOutImage) {
        this.remarkOutImage = remarkOutImage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.remarkOut);
        dest.writeStringList(this.remarkOutImage);
    }

    public CourseRemarkBean() {
    }

    protected CourseRemarkBean(Parcel in) {
        this.remarkOut = in.readString();
        this.remarkOutImage = in.createStringArrayList();
    }

    public static final Parcelable.Creator<CourseRemarkBean> CREATOR = new Parcelable.Creator<CourseRemarkBean>() {
        @Override
        public CourseRemarkBean createFromParcel(Parcel source) {
            return new CourseRemarkBean(source);
        }

        @Override
        public CourseRemarkBean[] newArray(int size) {
            return new CourseRemarkBean[size];
        }
    };
}
