/*
 * Gathers the fields for a cancel-abnormal-class call: the class ids, the student id and three int
 * flags, each set and read directly.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Request body of class/cancelAbnormalClass.
 */
public class ClassCancelAbnormalClassBean {

    /**
     * The ids are Strings in a list, so one call can carry several classes. The list reference is
     * stored as given.
     */
    private List<String> classId;
    /**
     * An int flag rather than a boolean, so left unset it is 0.
     */
    private int isDeductionClassTime;
    private int isError;
    private String studentId;
    private int type;

    public List<String> getClassId() {
        return classId;
    }

    public void setClassId(List<String> classId) {
        this.classId = classId;
    }

    public int getIsDeductionClassTime() {
        return isDeductionClassTime;
    }

    public void setIsDeductionClassTime(int isDeductionClassTime) {
        this.isDeductionClassTime = isDeductionClassTime;
    }

    public int getIsError() {
        return isError;
    }

    public void setIsError(int isError) {
        this.isError = isError;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
