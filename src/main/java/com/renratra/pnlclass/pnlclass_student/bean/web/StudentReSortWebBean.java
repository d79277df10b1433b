/*
 * Carries four Strings for reordering a sheet: the class id, the file's name and shown name, and
 * the page data, with plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

/**
 * New order of an uploaded sheet's pages; filePath is the JSON list of pages.
 */
public class StudentReSortWebBean {

    private String classId;
    private String name;
    private String showName;
    /**
     * This is a single String, so the page list has to be serialized before setFilePath and parsed
     * back after getFilePath.
     */
    private String filePath;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getShowName() {
        return showName;
    }

    public void setShowName(String showName) {
        this.showName = showName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }
}
