/*
 * Record of a video: a url, a time value, two more time strings and a course id. All are strings
 * with plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A homework video: url is a local path until uploaded; sortTime is preferred over createTime for display.
 */
public class RecordJobVideoBean {

    /**
     * No check tells a local path from a remote address; the field holds whichever was set last.
     */
    private String url;
    private String time;
    /**
     * Both times are strings, and this class has no rule for choosing between them. Falling back
     * when sortTime is null or empty is left to the caller.
     */
    private String sortTime;
    private String createTime;
    private String hwCourseId;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSortTime() {
        return sortTime;
    }

    public void setSortTime(String sortTime) {
        this.sortTime = sortTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getHwCourseId() {
        return hwCourseId;
    }

    public void setHwCourseId(String hwCourseId) {
        this.hwCourseId = hwCourseId;
    }
}
