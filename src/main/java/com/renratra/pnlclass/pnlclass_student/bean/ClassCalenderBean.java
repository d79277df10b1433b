/*
 * Wraps a list of class entries, each a name with a start and an end time, with plain accessors
 * and no validation.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The classes written into the device calendar.
 */
public class ClassCalenderBean {

    /**
     * Null until set. The list is held by reference, so a caller's later changes to it show here.
     */
    private List<ClassDataBean> classData;

    public List<ClassDataBean> getClassData() {
        return classData;
    }

    public void setClassData(List<ClassDataBean> classData) {
        this.classData = classData;
    }

    public static class ClassDataBean {

        private String className;
        /**
         * No unit is fixed by this code, and nothing checks that classStart comes before classEnd.
         */
        private long classStart;
        private long classEnd;

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public long getClassStart() {
            return classStart;
        }

        public void setClassStart(long classStart) {
            this.classStart = classStart;
        }

        public long getClassEnd() {
            return classEnd;
        }

        public void setClassEnd(long classEnd) {
            this.classEnd = classEnd;
        }
    }
}
