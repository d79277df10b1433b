package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Ids of the teachers the student has avoided.
 */
public class GetNofitTeacherBean {

    /**
     * Ids are strings, so compare them with equals, not as numbers.
     */
    private List<String> teacherIds;

    public List<String> getTeacherIds() {
        return teacherIds;
    }

    public void setTeacherIds(List<String> teacherIds) {
        this.teacherIds = teacherIds;
    }
}
