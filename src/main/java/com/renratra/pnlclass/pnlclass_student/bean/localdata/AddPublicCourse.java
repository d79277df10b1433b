package com.renratra.pnlclass.pnlclass_student.bean.localdata;

/**
 * Library scores of one book to add to a class, sent as JSON.
 */
public class AddPublicCourse {

    private String bookId;
    /**
     * An array, so it is sent as a JSON list of the book's course ids.
     */
    private String[] courseIds;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public String[] getCourseIds() {
        return courseIds;
    }

    public void setCourseIds(String[] courseIds) {
        this.courseIds = courseIds;
    }
}
