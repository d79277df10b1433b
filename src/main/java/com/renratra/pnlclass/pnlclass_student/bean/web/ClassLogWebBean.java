/*
 * Pairs a class id with an int type code through plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

/**
 * A classroom log entry; type says what happened.
 */
public class ClassLogWebBean {

    private String classId;
    /**
     * This reads as 0 until setType is called.
     */
    private int type;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
