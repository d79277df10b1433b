package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One entry of a speak list. No caller reads a field of it; it is Parcelable because the beans
 * holding it are.
 */
public class HomeIntroBean implements Parcelable {

    public HomeIntroBean() {
    }

    /**
     * Reads nothing because writeToParcel writes nothing; an added field must be written and read
     * in the same order.
     */
    protected HomeIntroBean(Parcel in) {
    }

    /**
     * Android finds this through the public static final field named CREATOR.
     */
    public static final Creator<HomeIntroBean> CREATOR = new Creator<HomeIntroBean>() {
        @Override
        public HomeIntroBean createFromParcel(Parcel in) {
            return new HomeIntroBean(in);
        }

        @Override
        public HomeIntroBean[] newArray(int size) {
            return new HomeIntroBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }
}
