/*
 * Represents one month of a timetable as an Android Parcelable: the month number plus a list of
 * day entries, and each day is itself Parcelable. The whole month can therefore travel inside an
 * Intent or Bundle. writeToParcel writes the values, and the CREATOR fields rebuild objects
 * through the Parcel constructors. Because a Parcel carries no field names, both sides must handle
 * the same fields in the same order and with the same types.
 */
package com.renratra.pnlclass.pnlclass_student.bean.home;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description :课程表中月

 */

public class TimetableListBean implements Parcelable {
    private List<DayListBean> dayList;
    private int month;

    public List<DayListBean> getDayList() {
        return dayList;
    }

    public void setDayList(List<DayListBean> dayList) {
        this.dayList = dayList;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }



    /**
     * Leaves dayList null and month 0 for callers that fill the object through setters.
     */
    public TimetableListBean() {

    }

    /**
     * Reads in exactly the order writeToParcel writes: the list first, then the month. Each
     * element is rebuilt through DayListBean.CREATOR.
     */
    public TimetableListBean(Parcel in) {
        dayList = in.createTypedArrayList(DayListBean.CREATOR);
        month = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dayList);
        dest.writeInt(month);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up the public static field named CREATOR to unparcel this type, so renaming or
     * removing it breaks reading.
     */
    public static final Creator<TimetableListBean> CREATOR = new Creator<TimetableListBean>() {
        @Override
        public TimetableListBean createFromParcel(Parcel in) {
            return new TimetableListBean(in);
        }

        @Override
        public TimetableListBean[] newArray(int size) {
            return new TimetableListBean[size];
        }
    };


    /**
     * One day cell of the month, with a timestamp, a class count and several int markers.
     */
    public static class DayListBean implements Parcelable {
        private long dateTime;
        private int classNum;
        private int isCurrent;
        private int hasRed;
        private int ash;
        private int repair;
        private int select;
        /**
         * Each day keeps its own month value, separate from the outer month field.
         */
        private int month;


        public DayListBean() {

        }

        /**
         * Reads one long and then seven ints in the same order writeToParcel writes them; a new
         * field must be added at the same position on both sides.
         */
        protected DayListBean(Parcel in) {
            dateTime = in.readLong();
            classNum = in.readInt();
            isCurrent = in.readInt();
            hasRed = in.readInt();
            ash = in.readInt();
            repair = in.readInt();
            select = in.readInt();
            month = in.readInt();
        }



        public long getDateTime() {
            return dateTime;
        }

        public void setDateTime(long dateTime) {
            this.dateTime = dateTime;
        }

        public int getClassNum() {
            return classNum;
        }

        public void setClassNum(int classNum) {
            this.classNum = classNum;
        }

        public int getIsCurrent() {
            return isCurrent;
        }

        public void setIsCurrent(int isCurrent) {
            this.isCurrent = isCurrent;
        }

        public int getHasRed() {
            return hasRed;
        }

        public void setHasRed(int hasRed) {
            this.hasRed = hasRed;
        }

        public int getAsh() {
            return ash;
        }

        public void setAsh(int ash) {
            this.ash = ash;
        }

        public int getRepair() {
            return repair;
        }

        public void setRepair(int repair) {
            this.repair = repair;
        }

        public int getSelect() {
            return select;
        }

        public void setSelect(int select) {
            this.select = select;
        }

        public int getMonth() {
            return month;
        }

        public void setMonth(int month) {
            this.month = month;
        }

        /**
         * The write order here is the contract the Parcel constructor above depends on.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(dateTime);
            dest.writeInt(classNum);
            dest.writeInt(isCurrent);
            dest.writeInt(hasRed);
            dest.writeInt(ash);
            dest.writeInt(repair);
            dest.writeInt(select);
            dest.writeInt(month);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<DayListBean> CREATOR = new Creator<DayListBean>() {
            @Override
            public DayListBean createFromParcel(Parcel in) {
                return new DayListBean(in);
            }

            @Override
            public DayListBean[] newArray(int size) {
                return new DayListBean[size];
            }
        };
    }
}
