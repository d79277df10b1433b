/*
 * Holds one past class as given: ids and names as strings, a class type as an int, a duration kept
 * as text, and a list of courseware names. No setter checks its value, and each field keeps its
 * Java default, 0 or null, until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One past class in the class history.
 */
public class HistoryListItemBean {

    private String classId;
    private String className;
    /** 1 shows scores, 2 courseware */
    private int classType;
    /** seconds */
    private String timeClass;
    private String teacherName;
    private String teacherHeadIcon;
    /** "1" to "3" */
    private String status;
    private String h5Url;
    /**
     * Set separately from coursewareList, so nothing keeps it equal to that list's size; it could
     * hold 3 while the list is empty or null.
     */
    private int coursewareCount;
    private List<CoursewareListBean> coursewareList;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public int getClassType() {
        return classType;
    }

    public void setClassType(int classType) {
        this.classType = classType;
    }

    /**
     * Returns the seconds as text, so arithmetic needs parsing first; for example "90" parsed
     * gives 90 seconds, which is one minute and 30 seconds.
     */
    public String getTimeClass() {
        return timeClass;
    }

    public void setTimeClass(String timeClass) {
        this.timeClass = timeClass;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHeadIcon() {
        return teacherHeadIcon;
    }

    public void setTeacherHeadIcon(String teacherHeadIcon) {
        this.teacherHeadIcon = teacherHeadIcon;
    }

    /**
     * A string, so comparisons against the values in the field's comment must use text such as
     * "2", not the int 2.
     */
    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public int getCoursewareCount() {
        return coursewareCount;
    }

    public void setCoursewareCount(int coursewareCount) {
        this.coursewareCount = coursewareCount;
    }

    public List<CoursewareListBean> getCoursewareList() {
        return coursewareList;
    }

    public void setCoursewareList(List<CoursewareListBean> coursewareList) {
        this.coursewareList = coursewareList;
    }

    public static class CoursewareListBean {

        private String coursewareName;

        public String getCoursewareName() {
            return coursewareName;
        }

        public void setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
        }
    }
}
