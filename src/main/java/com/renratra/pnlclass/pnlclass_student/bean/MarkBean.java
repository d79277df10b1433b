/*
 * Holds a tag's name, count and code as strings. It can be flattened into an Android Parcel and
 * rebuilt from one, writing and reading the three strings in the same order.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MarkBean implements Parcelable {
    private String tagName;
    /**
     * Starts as "0" in every new instance. The Parcel constructor then overwrites it with whatever
     * was written, which is null if setTagNum(null) was called before writing.
     */
    private String tagNum = "0";
    private String tagCode;

    protected MarkBean(Parcel in) {
        // Order must mirror writeToParcel: name, count, code. A mismatch would put each value into
        // the wrong field.
        tagName = in.readString();
        tagNum = in.readString();
        tagCode = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        dest.writeString(tagNum);
        dest.writeString(tagCode);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<MarkBean> CREATOR = new Creator<MarkBean>() {
        @Override
        public MarkBean createFromParcel(Parcel in) {
            return new MarkBean(in);
        }

        @Override
        public MarkBean[] newArray(int size) {
            return new MarkBean[size];
        }
    };

    public MarkBean() {

    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagNum() {
        return tagNum;
    }

    public void setTagNum(String tagNum) {
        this.tagNum = tagNum;
    }

    public String getTagCode() {
        return tagCode;
    }

    public void setTagCode(String tagCode) {
        this.tagCode = tagCode;
    }
}
