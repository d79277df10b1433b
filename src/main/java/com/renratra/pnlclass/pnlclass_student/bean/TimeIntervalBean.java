/*
 * Holds three strings, type, typeName and countTime, and can be passed through an Android Parcel.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class TimeIntervalBean implements Parcelable {

    private String type;
    private String typeName;
    private String countTime;

    /**
     * Reads in the same order writeToParcel writes. Changing either order alone would put values
     * into the wrong fields.
     */
    protected TimeIntervalBean(Parcel in) {
        type = in.readString();
        typeName = in.readString();
        countTime = in.readString();
    }

    /**
     * Android uses the static CREATOR to rebuild single instances and arrays from a Parcel; it
     * delegates to the protected constructor.
     */
    public static final Creator<TimeIntervalBean> CREATOR = new Creator<TimeIntervalBean>() {
        @Override
        public TimeIntervalBean createFromParcel(Parcel in) {
            return new TimeIntervalBean(in);
        }

        @Override
        public TimeIntervalBean[] newArray(int size) {
            return new TimeIntervalBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because only strings are written, with no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(type);
        parcel.writeString(typeName);
        parcel.writeString(countTime);
    }

    /**
     * The no-arg constructor leaves all three fields null. Null strings still round-trip, since
     * Parcel writes and reads null for them.
     */
    public TimeIntervalBean() {

    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getCountTime() {
        return countTime;
    }

    public void setCountTime(String countTime) {
        this.countTime = countTime;
    }

    @Override
    public String toString() {
        return "TimeIntervalBean{" +
                "type='" + type + '\'' +
                ", typeName='" + typeName + '\'' +
                ", countTime='" + countTime + '\'' +
                '}';
    }
}
