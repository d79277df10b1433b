/*
 * Data holder for the appointment confirm reply: status with its texts, the teacher level and
 * ratio to resend with, and failList, whose entries each carry a begin time and a class time type.
 * Accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Reply of the appointment confirm request. status picks the dialog; on status 7 the server sends
 * a new teacher level and ratio to resend with.
 */
public class AppointmentConfirmBean {

    private int status;
    private String statusDesc;
    private String popupTitle;
    /**
     * superTeacherLevel is an int and actualRatio a String, so the ratio comes as text and a
     * caller that needs a number must parse it.
     */
    private int superTeacherLevel;
    private String actualRatio;
    private List<FailListBean> failList;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public int getSuperTeacherLevel() {
        return superTeacherLevel;
    }

    public void setSuperTeacherLevel(int superTeacherLevel) {
        this.superTeacherLevel = superTeacherLevel;
    }

    public String getActualRatio() {
        return actualRatio;
    }

    public void setActualRatio(String actualRatio) {
        this.actualRatio = actualRatio;
    }

    public List<FailListBean> getFailList() {
        return failList;
    }

    public void setFailList(List<FailListBean> failList) {
        this.failList = failList;
    }

    public static class FailListBean {

        /** seconds */
        private long beginTime;
        /** 1 is a 25 minute class, otherwise 50 minutes */
        private int classTimeType;

        /**
         * Seconds, while Java's Date and System.currentTimeMillis use milliseconds, so multiply by
         * 1000 first: 1700 seconds becomes 1700000 ms.
         */
        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        /**
         * For example 1 gives 25 minutes, while 2, or 0 (the value when never set), gives 50.
         */
        public int getClassTimeType() {
            return classTimeType;
        }

        public void setClassTimeType(int classTimeType) {
            this.classTimeType = classTimeType;
        }
    }
}
