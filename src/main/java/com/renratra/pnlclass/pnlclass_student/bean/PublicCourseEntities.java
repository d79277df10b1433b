/*
 * Record of a course linked to a book: course id and name, book id and name, class id, and an
 * isHave flag. All six are strings, with accessors only and no validation.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A library score of the last lesson; isHave is "1" when it is already in the class.
 */
public class PublicCourseEntities {

    /**
     * These ids are Strings, while the book list beans use int ids. Matching one against the other
     * needs a conversion, such as String.valueOf(bookId).
     */
    private String courseId;
    private String courseName;
    private String bookId;
    private String bookName;
    private String classId;
    /**
     * Compared as text, and null when unset, so put the literal first in equals.
     */
    private String isHave;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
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
}
