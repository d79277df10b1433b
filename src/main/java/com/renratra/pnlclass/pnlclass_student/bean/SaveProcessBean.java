/*
 * Holds a saved class flow state: a class id, a class-started value, and the current song's id and
 * name, all as strings.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 *  保存课堂流程bean
 *
 */

public class SaveProcessBean {

    private String classId;
    /**
     * A String rather than a boolean, so callers compare its text; it is null until set.
     */
    private String classStarted;
    private String nowSongId;
    private String nowSongName;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassStarted() {
        return classStarted;
    }

    public void setClassStarted(String classStarted) {
        this.classStarted = classStarted;
    }

    public String getNowSongId() {
        return nowSongId;
    }

    public void setNowSongId(String nowSongId) {
        this.nowSongId = nowSongId;
    }

    public String getNowSongName() {
        return nowSongName;
    }

    public void setNowSongName(String nowSongName) {
        this.nowSongName = nowSongName;
    }
}
