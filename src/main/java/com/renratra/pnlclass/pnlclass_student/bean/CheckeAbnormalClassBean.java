package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of class/checkeAbnormalClass and class/replaceTeacher. status picks the dialog, msg is
 * its text; on status 4 the server sends a new teacher level and ratio.
 */
public class CheckeAbnormalClassBean {

    private int status;
    /**
     * The dialog text; null when the reply omits it.
     */
    private String msg;
    /**
     * Read only on status 4, together with actualRatio, to ask again with the new teacher.
     */
    private int superTeacherLevel;
    /**
     * Kept as the text the server sends.
     */
    private String actualRatio;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getSuperTeacherLevel() {
        return superTeacherLevel;
    }

    public void setSuperTeacherLevel(int superTeacherLevel) {
        this.superTeacherLevel = superTeacherLevel;
    }

    public String getActualRatio() {
        return actualRatio;
    }

    public void setActualRatio(String actualRatio) {
        this.actualRatio = actualRatio;
    }
}
