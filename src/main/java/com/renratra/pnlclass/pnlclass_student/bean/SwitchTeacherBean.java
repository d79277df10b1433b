/*
 * Holds the values of a teacher switch: a class id string, old and new int teacher ids, and an int
 * type code, all set and read through plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class SwitchTeacherBean {

    private String classId;
    /**
     * Unset ids read as 0; the class id is a string while both teacher ids are ints.
     */
    private int oldTeacherId;
    private int newTeacherId;
    private int type;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getOldTeacherId() {
        return oldTeacherId;
    }

    public void setOldTeacherId(int oldTeacherId) {
        this.oldTeacherId = oldTeacherId;
    }

    public int getNewTeacherId() {
        return newTeacherId;
    }

    public void setNewTeacherId(int newTeacherId) {
        this.newTeacherId = newTeacherId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
