/*
 * Holds a class id, a name and a list of PictureRotateBean entries, and can be written to and
 * rebuilt from an Android Parcel so it can pass between components.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EditMusicBookBean implements Parcelable{

    private String class_id;
    private String name;
    private List<PictureRotateBean> datas;

    public List<PictureRotateBean> getDatas() {
        return datas;
    }

    public void setDatas(List<PictureRotateBean> datas) {
        this.datas = datas;
    }

    public String getClass_id() {
        return class_id;
    }

    public void setClass_id(String class_id) {
        this.class_id = class_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Empty constructor for building an instance in code and filling it through the setters.
     */
    public EditMusicBookBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor; swapping the two
        // writeString calls would swap class_id and name on the reading side.
        dest.writeString(this.class_id);
        dest.writeString(this.name);
        // A null list is written as a marker that createTypedArrayList turns back into null, so
        // null survives the round trip.
        dest.writeTypedList(this.datas);
    }

    protected EditMusicBookBean(Parcel in) {
        this.class_id = in.readString();
        this.name = in.readString();
        this.datas = in.createTypedArrayList(PictureRotateBean.CREATOR);
    }

    public static final Creator<EditMusicBookBean> CREATOR = new Creator<EditMusicBookBean>() {
        @Override
        public EditMusicBookBean createFromParcel(Parcel source) {
            return new EditMusicBookBean(source);
        }

        @Override
        public EditMusicBookBean[] newArray(int size) {
            return new EditMusicBookBean[size];
        }
    };
}
