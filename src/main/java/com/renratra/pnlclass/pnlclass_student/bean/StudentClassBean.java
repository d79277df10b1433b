/*
 * Groups several differently shaped sections into one object: two CouresDetailBean lists, one
 * StudentRecordDetailBean, one FourListBean and two ints. Only the nested FourListBean is
 * Parcelable; the outer class is not, so only the fourList part can be written to a Parcel.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class StudentClassBean {

    private FourListBean fourList;
    private StudentRecordDetailBean threeList;
    private List<CouresDetailBean> twoList;
    /**
     * preList is an int, not a list, and it and homeType default to 0 when never set.
     */
    private int preList;
    private int homeType;
    private List<CouresDetailBean> zeroList;

    public FourListBean getFourList() {
        return fourList;
    }

    public void setFourList(FourListBean fourList) {
        this.fourList = fourList;
    }

    public StudentRecordDetailBean getThreeList() {
        return threeList;
    }

    public void setThreeList(StudentRecordDetailBean threeList) {
        this.threeList = threeList;
    }

    public List<CouresDetailBean> getTwoList() {
        return twoList;
    }

    public void setTwoList(List<CouresDetailBean> twoList) {
        this.twoList = twoList;
    }

    public int getPreList() {
        return preList;
    }

    public void setPreList(int preList) {
        this.preList = preList;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public List<CouresDetailBean> getZeroList() {
        return zeroList;
    }

    public void setZeroList(List<CouresDetailBean> zeroList) {
        this.zeroList = zeroList;
    }

    /**
     * writeToParcel and the Parcel constructor must handle the fields in the same order,
     * introduceUrl then speakList, or every read after the first mismatch lands on the wrong data.
     */
    public static class FourListBean implements Parcelable {
        /**
         * "introduceUrl": "string",
         * "speakList": []
         */

        private String introduceUrl;
        private List<HomeIntroBean> speakList;

        public String getIntroduceUrl() {
            return introduceUrl;
        }

        public void setIntroduceUrl(String introduceUrl) {
            this.introduceUrl = introduceUrl;
        }

        public List<HomeIntroBean> getSpeakList() {
            return speakList;
        }

        public void setSpeakList(List<HomeIntroBean> speakList) {
            this.speakList = speakList;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.introduceUrl);
            // Writes the list length before the items, or -1 for a null list, which
            // createTypedArrayList turns back into null. A null speakList therefore comes back as
            // null, not as an empty list.
            dest.writeTypedList(this.speakList);
        }

        public FourListBean() {
        }

        protected FourListBean(Parcel in) {
            this.introduceUrl = in.readString();
            // Rebuilds each element through HomeIntroBean.CREATOR, so HomeIntroBean has to remain
            // Parcelable.
            this.speakList = in.createTypedArrayList(HomeIntroBean.CREATOR);
        }

        /**
         * Android looks up this static CREATOR field by name when unparcelling, so it must stay
         * public static final.
         */
        public static final Parcelable.Creator<FourListBean> CREATOR = new Parcelable.Creator<FourListBean>() {
            @Override
            public FourListBean createFromParcel(Parcel source) {
                return new FourListBean(source);
            }

            @Override
            public FourListBean[] newArray(int size) {
                return new FourListBean[size];
            }
        };
    }

}
