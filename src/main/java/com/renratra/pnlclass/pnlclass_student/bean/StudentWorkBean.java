/*
 * Holds one homework entry as plain fields with getters and setters: a course type, course and
 * music names, a list of path strings, schedule items that each pair a name with choices, teacher
 * comment lines, and one boolean for the view. No method checks or converts a value, so whatever a
 * setter receives, including null, is what the matching getter returns.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * A homework entry of a lesson record; state is whether the teacher comment is expanded.
 */
public class StudentWorkBean {

    private String courseType;
    private String courseName;
    private String musicName;
    /**
     * Lists are stored by reference, not copied, so a list the caller changes after setPath,
     * setScheduleInfo or setTeacherComment shows the change here too.
     */
    private List<String> path;
    private List<ScheduleInfoBean> scheduleInfo;
    private List<String> teacherComment;
    /**
     * A boolean field starts false, so a newly built entry reads as not expanded until
     * setState(true) is called.
     */
    private boolean state;

    public String getCourseType() {
        return courseType;
    }

    public void setCourseType(String courseType) {
        this.courseType = courseType;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getMusicName() {
        return musicName;
    }

    public void setMusicName(String musicName) {
        this.musicName = musicName;
    }

    public List<String> getPath() {
        return path;
    }

    public void setPath(List<String> path) {
        this.path = path;
    }

    public List<ScheduleInfoBean> getScheduleInfo() {
        return scheduleInfo;
    }

    public void setScheduleInfo(List<ScheduleInfoBean> scheduleInfo) {
        this.scheduleInfo = scheduleInfo;
    }

    public List<String> getTeacherComment() {
        return teacherComment;
    }

    public void setTeacherComment(List<String> teacherComment) {
        this.teacherComment = teacherComment;
    }

    public boolean isState() {
        return state;
    }

    public void setState(boolean state) {
        this.state = state;
    }

    /**
     * Static, so it can be created without an outer StudentWorkBean; each item pairs one name with
     * its list of choice strings.
     */
    public static class ScheduleInfoBean {

        private String name;
        private List<String> choices;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<String> getChoices() {
            return choices;
        }

        public void setChoices(List<String> choices) {
            this.choices = choices;
        }
    }
}
