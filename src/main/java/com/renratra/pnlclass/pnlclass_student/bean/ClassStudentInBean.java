/*
 * Describes one class session for the student side: the class id and its time range, the teacher's
 * IM account id and a list of student entries. Each student entry mixes server data with a View
 * set afterwards through setSurfaceView. A fresh instance therefore always has that view null.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.view.View;

import java.util.List;

/**
 * A large class the student enters: times, the teacher's IM account and the students in it.
 */
public class ClassStudentInBean {

    private String classId;
    /** seconds */
    private long classStart;
    /**
     * Stored as given; nothing here checks it against classStart.
     */
    private long classEnd;
    private String liteavTeacherImAccountId;
    /**
     * Held by reference and null until set. This list, and the Views stored in its entries, stay
     * reachable for as long as this bean is.
     */
    private List<StudentListBean> studentList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public long getClassStart() {
        return classStart;
    }

    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    public String getLiteavTeacherImAccountId() {
        return liteavTeacherImAccountId;
    }

    public void setLiteavTeacherImAccountId(String liteavTeacherImAccountId) {
        this.liteavTeacherImAccountId = liteavTeacherImAccountId;
    }

    public List<StudentListBean> getStudentList() {
        return studentList;
    }

    public void setStudentList(List<StudentListBean> studentList) {
        this.studentList = studentList;
    }

    /**
     * Static nested, so entries can be created without an outer bean. isDisableCamera defaults to
     * 0 when not given.
     */
    public static class StudentListBean {

        private String studentName;
        private String studentHeadIcon;
        private String liteavStudentImAccountId;
        /** 1 when the student's camera is off */
        private int isDisableCamera;
        /** the student's video view while in the room; not from the server */
        private transient View surfaceView;

        public String getStudentName() {
            return studentName;
        }

        public void setStudentName(String studentName) {
            this.studentName = studentName;
        }

        public String getStudentHeadIcon() {
            return studentHeadIcon;
        }

        public void setStudentHeadIcon(String studentHeadIcon) {
            this.studentHeadIcon = studentHeadIcon;
        }

        public String getLiteavStudentImAccountId() {
            return liteavStudentImAccountId;
        }

        public void setLiteavStudentImAccountId(String liteavStudentImAccountId) {
            this.liteavStudentImAccountId = liteavStudentImAccountId;
        }

        public int getIsDisableCamera() {
            return isDisableCamera;
        }

        public void setIsDisableCamera(int isDisableCamera) {
            this.isDisableCamera = isDisableCamera;
        }

        public View getSurfaceView() {
            return surfaceView;
        }

        /**
         * The transient modifier keeps this View out of Java serialization. A copy made that way
         * has surfaceView null, and the view must be set again.
         */
        public void setSurfaceView(View surfaceView) {
            this.surfaceView = surfaceView;
        }
    }
}
