/*
 * Holds a page of abnormal-class rows as plain data. The outer bean carries only the row list.
 * Each nested row carries one class's id, its start and end times, instrument and duration labels,
 * the reason text and the teacher's icon and title. Every accessor reads or writes its field
 * directly, with no checks or conversion.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of the student's abnormal classes.
 */
public class ClassAbnormalClassListBean {

    /**
     * Null until setRows is called. Nothing here turns null into an empty list, so an unset page
     * and an empty page are different values.
     */
    private List<RowsBean> rows;

    /**
     * Returns the stored list itself, so changes made through it alter this bean's rows.
     */
    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested, so a row can be built without an outer instance. When not set, every numeric
     * field defaults to 0 and every String to null.
     */
    public static class RowsBean {

        private int classId;
        /** seconds */
        private long timeClass;
        /**
         * Nothing ties this to timeClass, so a timeEnd earlier than timeClass is stored as given.
         */
        private long timeEnd;
        private String instrumentName;
        private String instrumentType;
        private String classDurationName;
        private String classDurationType;
        private String reason;
        private String headIcon;
        private String teacherTitleName;
        private int teacherTitleStyleType;

        public int getClassId() {
            return classId;
        }

        public void setClassId(int classId) {
            this.classId = classId;
        }

        public long getTimeClass() {
            return timeClass;
        }

        public void setTimeClass(long timeClass) {
            this.timeClass = timeClass;
        }

        public long getTimeEnd() {
            return timeEnd;
        }

        public void setTimeEnd(long timeEnd) {
            this.timeEnd = timeEnd;
        }

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public String getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(String instrumentType) {
            this.instrumentType = instrumentType;
        }

        public String getClassDurationName() {
            return classDurationName;
        }

        public void setClassDurationName(String classDurationName) {
            this.classDurationName = classDurationName;
        }

        public String getClassDurationType() {
            return classDurationType;
        }

        public void setClassDurationType(String classDurationType) {
            this.classDurationType = classDurationType;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getTeacherTitleName() {
            return teacherTitleName;
        }

        public void setTeacherTitleName(String teacherTitleName) {
            this.teacherTitleName = teacherTitleName;
        }

        public int getTeacherTitleStyleType() {
            return teacherTitleStyleType;
        }

        public void setTeacherTitleStyleType(int teacherTitleStyleType) {
            this.teacherTitleStyleType = teacherTitleStyleType;
        }
    }
}
