/*
 * Carries an appointment response: a string flag canTempClass, an optional error block, a list of
 * class types and time slots grouped into inner lists. Fields start null and are filled through
 * setters or by a deserializer, so a caller must null-check errorMsg, classType and timeList
 * before using them. ErrorMsgBean and TimeListBean are static nested classes, so they can be
 * created without an outer AppointmentBean.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.ArrayList;
import java.util.List;

public class AppointmentBean {

    /**
     * Kept as a String rather than a boolean, so callers compare its text; it is null when the
     * source omits it.
     */
    private String canTempClass;
    /**
     * Null unless an error block was supplied; the block holds a code, a message and a user
     * status.
     */
    private ErrorMsgBean errorMsg;
    /**
     * Declared as the concrete ArrayList, so the setter accepts only an ArrayList and not any
     * other List implementation.
     */
    private ArrayList<ClassTypeBean> classType;
    /**
     * Nested lists: each inner list is one group of TimeListBean slots, so reaching a slot takes
     * two indexes. For example, timeList.get(1).get(0) is the first slot of the second group.
     * Either level may be empty.
     */
    private List<List<TimeListBean>> timeList;

    public String getCanTempClass() {
        return canTempClass;
    }

    public void setCanTempClass(String canTempClass) {
        this.canTempClass = canTempClass;
    }

    public ErrorMsgBean getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(ErrorMsgBean errorMsg) {
        this.errorMsg = errorMsg;
    }

    public ArrayList<ClassTypeBean> getClassType() {
        return classType;
    }

    public void setClassType(ArrayList<ClassTypeBean> classType) {
        this.classType = classType;
    }

    public List<List<TimeListBean>> getTimeList() {
        return timeList;
    }

    public void setTimeList(List<List<TimeListBean>> timeList) {
        this.timeList = timeList;
    }

    /**
     * Error details: code is text, while userStatus is an int that reads 0 when not set.
     */
    public static class ErrorMsgBean {

        private String code;
        private String msg;
        private int userStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }



    /**
     * One time slot. Int fields such as valid, isOpen, hasOrderStudent and hasOrderTeacher default
     * to 0 when absent, so an unset flag reads the same as an explicit 0. The date and time parts
     * are kept as separate strings.
     */
    public static class TimeListBean {

        private int valid;
        private String classId;
        private String g8tStr;
        private int e;
        private String monthStr;
        private String yearStr;
        private String timeStr;
        /**
         * timeMinutes is a String, not a number, so it must be parsed before any arithmetic.
         */
        private String timeMinutes;
        private String dayForWeek;
        private int isOpen;
        private int hasOrderStudent;
        private int hasOrderTeacher;
        private String dateTimeStr;
        private String dayStr;
        private int boundaryUsed;
        private String instramentId;
        private String instramentStr;

        public int getValid() {
            return valid;
        }

        public void setValid(int valid) {
            this.valid = valid;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public String getG8tStr() {
            return g8tStr;
        }

        public void setG8tStr(String g8tStr) {
            this.g8tStr = g8tStr;
        }

        public int getE() {
            return e;
        }

        public void setE(int e) {
            this.e = e;
        }

        public String getMonthStr() {
            return monthStr;
        }

        public void setMonthStr(String monthStr) {
            this.monthStr = monthStr;
        }

        public String getYearStr() {
            return yearStr;
        }

        public void setYearStr(String yearStr) {
            this.yearStr = yearStr;
        }

        public String getTimeStr() {
            return timeStr;
        }

        public void setTimeStr(String timeStr) {
            this.timeStr = timeStr;
        }

        public String getTimeMinutes() {
            return timeMinutes;
        }

        public void setTimeMinutes(String timeMinutes) {
            this.timeMinutes = timeMinutes;
        }

        public String getDayForWeek() {
            return dayForWeek;
        }

        public void setDayForWeek(String dayForWeek) {
            this.dayForWeek = dayForWeek;
        }

        public int getIsOpen() {
            return isOpen;
        }

        public void setIsOpen(int isOpen) {
            this.isOpen = isOpen;
        }

        public int getHasOrderStudent() {
            return hasOrderStudent;
        }

        public void setHasOrderStudent(int hasOrderStudent) {
            this.hasOrderStudent = hasOrderStudent;
        }

        public int getHasOrderTeacher() {
            return hasOrderTeacher;
        }

        public void setHasOrderTeacher(int hasOrderTeacher) {
            this.hasOrderTeacher = hasOrderTeacher;
        }

        public String getDateTimeStr() {
            return dateTimeStr;
        }

        public void setDateTimeStr(String dateTimeStr) {
            this.dateTimeStr = dateTimeStr;
        }

        public String getDayStr() {
            return dayStr;
        }

        public void setDayStr(String dayStr) {
            this.dayStr = dayStr;
        }

        public int getBoundaryUsed() {
            return boundaryUsed;
        }

        public void setBoundaryUsed(int boundaryUsed) {
            this.boundaryUsed = boundaryUsed;
        }

        public String getInstramentId() {
            return instramentId;
        }

        public void setInstramentId(String instramentId) {
            this.instramentId = instramentId;
        }

        public String getInstramentStr() {
            return instramentStr;
        }

        public void setInstramentStr(String instramentStr) {
            this.instramentStr = instramentStr;
        }
    }
}
