/*
 * Holds one class record: an id, time, teacher name and marks text, plus arrays of extra marks,
 * image paths and a second set of smaller image paths. Fields have package access, so code in the
 * same package can read or write them directly and bypass the accessors. Arrays are stored and
 * returned by reference, not copied.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class newData {

    /**
     * classId : string
     * classTime : string
     * teacherName : string
     * Marks : string
     * otherMarks : []
     * remarkOutImage : []
     */

    String classId;
    String classTime;
    String teacherName;
    /**
     * The field name starts with a capital letter, so setMarks can assign it without this, since
     * its parameter marks differs only in case.
     */
    String Marks;
    String mdUsrckOut;

    String[] otherMarks;
    String[] remarkOutImage;
    /**
     * Nothing ties the length or order of this array to remarkOutImage, so callers pairing entries
     * by index must check both lengths.
     */
    String[] smallRemarkOutImage;

    public String[] getSmallRemarkOutImage() {
        return smallRemarkOutImage;
    }

    public void setSmallRemarkOutImage(String[] smallRemarkOutImage) {
        this.smallRemarkOutImage = smallRemarkOutImage;
    }

    public String getMdUsrckOut() {
        return mdUsrckOut;
    }

    public void setMdUsrckOut(String mdUsrckOut) {
        this.mdUsrckOut = mdUsrckOut;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTime() {
        return classTime;
    }

    public void setClassTime(String classTime) {
        this.classTime = classTime;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getMarks() {
        return Marks;
    }

    public void setMarks(String marks) {
        Marks = marks;
    }

    public String[] getOtherMarks() {
        return otherMarks;
    }

    public void setOtherMarks(String[] otherMarks) {
        this.otherMarks = otherMarks;
    }

    public String[] getRemarkOutImage() {
        return remarkOutImage;
    }

    public void setRemarkOutImage(String[] remarkOutImage) {
        this.remarkOutImage = remarkOutImage;
    }
}
