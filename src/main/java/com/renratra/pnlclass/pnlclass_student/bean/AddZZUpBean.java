package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of classPrivateScore/addClassPrivateScore: the id of the score just uploaded.
 */
public class AddZZUpBean {

    /**
     * Holds the uploaded score's id even though the field is named courseId.
     */
    private String courseId;

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }
}
