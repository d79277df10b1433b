/*
 * Holds two course lists, ClassMusicBookBean.LibCourseBean entries and SelfCourseBean entries, and
 * moves them as an Android Parcelable. writeToParcel writes libCourse and then selfCourse. The
 * Parcel constructor, reached through CREATOR, reads them back in that same order, and
 * SelfCourseBean does the same for its three strings. Changing the order on one side without the
 * other would put data into the wrong fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RecentClassMusicBookBean implements Parcelable {
    private List<ClassMusicBookBean.LibCourseBean> libCourse;
    private List<SelfCourseBean> selfCourse;


    public List<ClassMusicBookBean.LibCourseBean> getLibCourse() {
        return libCourse;
    }

    public void setLibCourse(List<ClassMusicBookBean.LibCourseBean> libCourse) {
        this.libCourse = libCourse;
    }

    public List<SelfCourseBean> getSelfCourse() {
        return selfCourse;
    }

    public void setSelfCourse(List<SelfCourseBean> selfCourse) {
        this.selfCourse = selfCourse;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each list goes through writeList, which records every element along with its type so
        // that readList can rebuild it.
        dest.writeList(this.libCourse);
        dest.writeList(this.selfCourse);
    }

    public RecentClassMusicBookBean() {
    }

    protected RecentClassMusicBookBean(Parcel in) {
        // Each field starts as a new ArrayList that readList fills, so neither list is null after
        // unparceling. The element class's loader lets the parcel locate the element types.
        this.libCourse = new ArrayList<ClassMusicBookBean.LibCourseBean>();
        in.readList(this.libCourse, ClassMusicBookBean.LibCourseBean.class.getClassLoader());
        this.selfCourse = new ArrayList<SelfCourseBean>();
        in.readList(this.selfCourse, SelfCourseBean.class.getClassLoader());
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild instances, so it must stay
     * public static final.
     */
    public static final Parcelable.Creator<RecentClassMusicBookBean> CREATOR = new Parcelable.Creator<RecentClassMusicBookBean>() {
        @Override
        public RecentClassMusicBookBean createFromParcel(Parcel source) {
            return new RecentClassMusicBookBean(source);
        }

        @Override
        public RecentClassMusicBookBean[] newArray(int size) {
            return new RecentClassMusicBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 means the parcel carries no file descriptors.
        return 0;
    }

    public static class SelfCourseBean implements Parcelable {
        private String name;
        private String classId;
        private String oldName;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getOldName() {
            return oldName;
        }

        public void setOldName(String oldName) {
            this.oldName = oldName;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The strings are written as name, classId, oldName. The constructor below must read
            // them in that order, and null strings come back as null.
            dest.writeString(this.name);
            dest.writeString(this.classId);
            dest.writeString(this.oldName);
        }

        public SelfCourseBean() {
        }

        protected SelfCourseBean(Parcel in) {
            this.name = in.readString();
            this.classId = in.readString();
            this.oldName = in.readString();
        }

        public static final Parcelable.Creator<SelfCourseBean> CREATOR = new Parcelable.Creator<SelfCourseBean>() {
            @Override
            public SelfCourseBean createFromParcel(Parcel source) {
                return new SelfCourseBean(source);
            }

            @Override
            public SelfCourseBean[] newArray(int size) {
                return new SelfCourseBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }
    }
}
