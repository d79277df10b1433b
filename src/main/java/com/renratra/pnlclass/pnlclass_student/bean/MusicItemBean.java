/*
 * Holds one music item's identifiers, names and a list of course images, with every field except
 * the list kept as a string. The fields are package-private rather than private, so other classes
 * in this package can read or write them without the accessors. Getters and setters pass values
 * through unchanged.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MusicItemBean {

    List<CourseImages> courseImage;

    String bookId;
    String bookName;
    String ClassId;
    /**
     * isHave is a String here, unlike the int isHave fields in the medal beans, so tests on it
     * must use string equality rather than numeric comparison.
     */
    String isHave;
    String MUsicType;
    String IsZizhu;
    String courseName;

    String courseId;

    public List<CourseImages> getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(List<CourseImages> courseImage) {
        this.courseImage = courseImage;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getClassId() {
        return ClassId;
    }

    public void setClassId(String classId) {
        ClassId = classId;
    }



    public String getIsHave() {
        return isHave;
    }

    public void setIsHave(String isHave) {
        this.isHave = isHave;
    }

    public String getMUsicType() {
        return MUsicType;
    }

    public void setMUsicType(String MUsicType) {
        this.MUsicType = MUsicType;
    }

    public String getIsZizhu() {
        return IsZizhu;
    }

    public void setIsZizhu(String IsZizhu) {
        this.IsZizhu = IsZizhu;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }
}
