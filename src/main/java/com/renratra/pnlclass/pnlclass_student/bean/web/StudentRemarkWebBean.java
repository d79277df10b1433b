/*
 * Holds a student's remark on a class (class id, remark text, an image field, choiceQuestion text
 * and an int type), each behind a plain getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

public class StudentRemarkWebBean {
    /**
     * classId :
     * remarkOut :
     * remarkOutImage :
     * type : 0
     */

    private String classId;
    private String remarkOut;
    private String remarkOutImage;
    /**
     * Not listed in the sample above; it reads null unless setChoiceQuestion is called.
     */
    private String choiceQuestion;
    /**
     * Reads 0 until set, matching the sample value.
     */
    private int type;

    public String getChoiceQuestion() {
        return choiceQuestion;
    }

    public void setChoiceQuestion(String choiceQuestion) {
        this.choiceQuestion = choiceQuestion;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getRemarkOut() {
        return remarkOut;
    }

    public void setRemarkOut(String remarkOut) {
        this.remarkOut = remarkOut;
    }

    public String getRemarkOutImage() {
        return remarkOutImage;
    }

    public void setRemarkOutImage(String remarkOutImage) {
        this.remarkOutImage = remarkOutImage;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
