/*
 * Holds instrument and class-time fields, two fractional counts and a list of TimesBean options,
 * and makes both levels Parcelable so they can travel in an Android Parcel. Each level writes its
 * fields in a fixed sequence and reads them back in that same sequence in its Parcel constructor.
 * The outer writeToParcel hands the times list to writeTypedList, which calls each TimesBean's
 * writeToParcel, and the outer constructor rebuilds the list with TimesBean.CREATOR. The CREATOR
 * fields are how the platform turns parcel data back into objects.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ClassTypeBean implements Parcelable {

    /**
     * The outer classTimeType and ClassTimeName are separate from those in each TimesBean; nothing
     * here syncs them or marks which times entry they match.
     */
    private int classTimeType;
    private String ClassTimeName;
    /**
     * A double, so fractional values such as 1.5 survive; writeDouble and readDouble carry them
     * through a Parcel unchanged.
     */
    private double fixedLeftClass;
    private String instrumentName;
    private int instrumentType;
    private int isDefault;
    private int isCheck;
    private double leftClass;
    private List<TimesBean> times;

    public int getClassTimeType() {
        return classTimeType;
    }

    public void setClassTimeType(int classTimeType) {
        this.classTimeType = classTimeType;
    }

    public String getClassTimeName() {
        return ClassTimeName;
    }

    public void setClassTimeName(String classTimeName) {
        ClassTimeName = classTimeName;
    }

    public double getFixedLeftClass() {
        return fixedLeftClass;
    }

    public void setFixedLeftClass(double fixedLeftClass) {
        this.fixedLeftClass = fixedLeftClass;
    }

    public String getInstrumentName() {
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public int getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(int instrumentType) {
        this.instrumentType = instrumentType;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public double getLeftClass() {
        return leftClass;
    }

    public void setLeftClass(double leftClass) {
        this.leftClass = leftClass;
    }

    public List<TimesBean> getTimes() {
        return times;
    }

    public void setTimes(List<TimesBean> times) {
        this.times = times;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    @Override
    public int describeContents() {
        // 0 because neither level writes file descriptors into the parcel.
        return 0;
    }

    // Must stay in the same order as the reads in ClassTypeBean(Parcel).
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write sequence differs from the field declaration order; the Parcel constructor
        // follows this sequence, not the declarations.
        dest.writeDouble(this.fixedLeftClass);
        dest.writeString(this.instrumentName);
        dest.writeInt(this.instrumentType);
        dest.writeInt(this.isDefault);
        dest.writeInt(this.isCheck);
        dest.writeDouble(this.leftClass);
        dest.writeInt(this.classTimeType);
        dest.writeString(this.ClassTimeName);
        // writeTypedList writes the element count and then each element; a null list is written as
        // -1 and read back as null by createTypedArrayList.
        dest.writeTypedList(this.times);
    }

    /**
     * Builds an empty instance to fill through setters; every field starts at its default and
     * times stays null.
     */
    public ClassTypeBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one: swapping two int reads silently swaps values,
     * and swapping an int with a string misreads everything after it.
     */
    protected ClassTypeBean(Parcel in) {
        this.fixedLeftClass = in.readDouble();
        this.instrumentName = in.readString();
        this.instrumentType = in.readInt();
        this.isDefault = in.readInt();
        this.isCheck = in.readInt();
        this.leftClass = in.readDouble();
        this.classTimeType=in.readInt();
        this.ClassTimeName=in.readString();
        // Each element is rebuilt through TimesBean.CREATOR, so TimesBean's own read order must
        // also match its write order.
        this.times = in.createTypedArrayList(TimesBean.CREATOR);
    }

    /**
     * Parcelable requires this public static field named CREATOR; the platform calls
     * createFromParcel to rebuild an instance.
     */
    public static final Creator<ClassTypeBean> CREATOR = new Creator<ClassTypeBean>() {
        @Override
        public ClassTypeBean createFromParcel(Parcel source) {
            return new ClassTypeBean(source);
        }

        @Override
        public ClassTypeBean[] newArray(int size) {
            // Returns an array of the requested size filled with nulls, used when a whole array of
            // these objects is unparceled.
            return new ClassTypeBean[size];
        }
    };

    /**
     * One timing option with its own name, type and default and check flags; its parcel format is
     * independent of the outer class.
     */
    public static class TimesBean implements Parcelable {

        private String classTimeName;
        private int classTimeType;
        private int isDefault;
        private int isCheck;

        public int getIsDefault() {
            return isDefault;
        }

        public void setIsDefault(int isDefault) {
            this.isDefault = isDefault;
        }

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }

        public String getClassTimeName() {
            return classTimeName;
        }

        public void setClassTimeName(String classTimeName) {
            this.classTimeName = classTimeName;
        }

        public int getClassTimeType() {
            return classTimeType;
        }

        public void setClassTimeType(int classTimeType) {
            this.classTimeType = classTimeType;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes in the same order as the TimesBean(Parcel) reads: the name first, then three
            // ints.
            dest.writeString(this.classTimeName);
            dest.writeInt(this.classTimeType);
            dest.writeInt(this.isDefault);
            dest.writeInt(this.isCheck);
        }

        public TimesBean() {
        }

        protected TimesBean(Parcel in) {
            this.classTimeName = in.readString();
            this.classTimeType = in.readInt();
            this.isDefault = in.readInt();
            this.isCheck = in.readInt();
        }

        public static final Creator<TimesBean> CREATOR = new Creator<TimesBean>() {
            @Override
            public TimesBean createFromParcel(Parcel source) {
                return new TimesBean(source);
            }

            @Override
            public TimesBean[] newArray(int size) {
                // Array of nulls of the requested size, for unparceling arrays of TimesBean.
                return new TimesBean[size];
            }
        };
    }
}
