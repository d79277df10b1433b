/*
 * Holds a class id and three int answers for a questionnaire, with plain getters and setters and
 * no range checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

public class QuestionnaireWebBean {
    private String classId;
    /**
     * The int answers read 0 until set, so an unanswered item looks the same as an answer of 0.
     */
    private int loveTeacher;
    private int loveWho;
    private int holeTeacher;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public int getLoveTeacher() {
        return loveTeacher;
    }

    public void setLoveTeacher(int loveTeacher) {
        this.loveTeacher = loveTeacher;
    }

    public int getLoveWho() {
        return loveWho;
    }

    public void setLoveWho(int loveWho) {
        this.loveWho = loveWho;
    }

    public int getHoleTeacher() {
        return holeTeacher;
    }

    public void setHoleTeacher(int holeTeacher) {
        this.holeTeacher = holeTeacher;
    }
}
