/*
 * Record of a course with a name, a course name, a class id, an isHave flag string and a list of
 * CourseImages. Accessors only.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * A self-uploaded score of the last lesson; isHave is "1" when it is already in the class.
 */
public class PrivateCourseEntities {

    private String name;
    private String courseName;
    private String classId;
    /**
     * A String flag, not a boolean, so a test must compare text. For example "1".equals(isHave) is
     * false for null and does not throw.
     */
    private String isHave;
    /**
     * Stored as given and possibly null, so iterate only after a null check.
     */
    private List<CourseImages> courseImages;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public List<CourseImages> getCourseImages() {
        return courseImages;
    }

    public void setCourseImages(List<CourseImages> courseImages) {
        this.courseImages = courseImages;
    }
}
