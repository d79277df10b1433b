/*
 * Bundles a student id, a platform code, an operation code and a list of teacher entries into one
 * object. Values are stored as given, and nothing checks the operation code against the two values
 * the doc names.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Request body of classSummary/concernedTeacher. operationType 1 follows, 2 unfollows the listed
 * teachers.
 */
public class ConcernedTeacherInfoBean {

    private String studentId;
    private int platform;
    /**
     * Left unset it is 0, which is neither of the two codes named for this request.
     */
    private int operationType;
    private List<TeacherInfoBean> teacherInfo;

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public int getOperationType() {
        return operationType;
    }

    public void setOperationType(int operationType) {
        this.operationType = operationType;
    }

    public List<TeacherInfoBean> getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(List<TeacherInfoBean> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    /**
     * Each entry pairs a teacherId with an instrumentId. The list accepts any entries, so nothing
     * here stops the same pair appearing twice.
     */
    public static class TeacherInfoBean {

        private String teacherId;
        private String instrumentId;

        public String getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(String teacherId) {
            this.teacherId = teacherId;
        }

        public String getInstrumentId() {
            return instrumentId;
        }

        public void setInstrumentId(String instrumentId) {
            this.instrumentId = instrumentId;
        }
    }
}
