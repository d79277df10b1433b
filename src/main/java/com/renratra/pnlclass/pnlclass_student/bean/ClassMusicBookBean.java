/*
 * Built either directly through the no-arg constructor and setters, or rebuilt from a Parcel by
 * CREATOR through the protected constructor.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The music of one class: library pieces and the student's own scores (by name). Parcelable
 * because a class bean carries it; the list order in the parcel is libCourse, then selfCourse.
 */
public class ClassMusicBookBean implements Parcelable {

    private List<LibCourseBean> libCourse;
    private List<String> selfCourse;

    public ClassMusicBookBean() {
    }

    protected ClassMusicBookBean(Parcel in) {
        // A fresh list is needed because readList appends into an existing list. A null libCourse
        // is written as a length of -1 and reads back as this empty list.
        libCourse = new ArrayList<>();
        in.readList(libCourse, LibCourseBean.class.getClassLoader());
        // Unlike libCourse, a null selfCourse is written as -1 and comes back as null.
        selfCourse = in.createStringArrayList();
    }

    public static final Creator<ClassMusicBookBean> CREATOR = new Creator<ClassMusicBookBean>() {
        @Override
        public ClassMusicBookBean createFromParcel(Parcel in) {
            return new ClassMusicBookBean(in);
        }

        @Override
        public ClassMusicBookBean[] newArray(int size) {
            return new ClassMusicBookBean[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because nothing written here is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeList stores each LibCourseBean through Parcel's Serializable path, so this call
        // would throw if LibCourseBean did not implement Serializable.
        dest.writeList(libCourse);
        dest.writeStringList(selfCourse);
    }

    public List<LibCourseBean> getLibCourse() {
        return libCourse;
    }

    public void setLibCourse(List<LibCourseBean> libCourse) {
        this.libCourse = libCourse;
    }

    public List<String> getSelfCourse() {
        return selfCourse;
    }

    public void setSelfCourse(List<String> selfCourse) {
        this.selfCourse = selfCourse;
    }

    public static class LibCourseBean implements Serializable {

        private String songId;

        public String getSongId() {
            return songId;
        }

        public void setSongId(String songId) {
            this.songId = songId;
        }
    }
}
