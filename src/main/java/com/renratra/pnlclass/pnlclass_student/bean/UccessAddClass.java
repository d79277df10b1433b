/*
 * Reports the outcome of adding to classes as two lists, successes and failures, which use the
 * same item type holding instrument, teacher title, title style, class start and end, head icon
 * and teacher display name. Both the outer type and the item type implement Serializable, since
 * Java serialization of the outer object also writes every item in its lists.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Classes a score was added to and classes it failed for; Serializable as it goes in an Intent.
 */
public class UccessAddClass implements Serializable {

    private List<SuccessListBean> successList;
    /**
     * The fail list reuses SuccessListBean, so a failed entry carries exactly the same fields as a
     * successful one.
     */
    private List<SuccessListBean> failList;

    public List<SuccessListBean> getSuccessList() {
        return successList;
    }

    public void setSuccessList(List<SuccessListBean> successList) {
        this.successList = successList;
    }

    public List<SuccessListBean> getFailList() {
        return failList;
    }

    public void setFailList(List<SuccessListBean> failList) {
        this.failList = failList;
    }

    /**
     * Must stay Serializable, or serializing an UccessAddClass that holds an item throws
     * NotSerializableException. With no serialVersionUID declared, the JVM computes one from the
     * class shape, so adding or removing a field changes it.
     */
    public static class SuccessListBean implements Serializable {

        private String instrumentName;
        private String teacherTitleName;
        /**
         * An int style code whose values are not fixed here; 0 when unset.
         */
        private int teacherTitleStyleType;
        /**
         * Start and end are longs whose unit this class does not fix; each is 0 when unset.
         */
        private long classStart;
        private long classEnd;
        private String headIcon;
        private String teacherShowName;

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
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

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getTeacherShowName() {
            return teacherShowName;
        }

        public void setTeacherShowName(String teacherShowName) {
            this.teacherShowName = teacherShowName;
        }
    }
}
