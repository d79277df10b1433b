/*
 * Carries the answer to a time check: an int status, a title and a message, and a list of student
 * conflicts, each a begin and an end time held as longs. The status is plain data; no method here
 * compares or acts on it.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Result of checking the chosen times; status 0 means they can be booked.
 */
public class TeacherConfirmBean {

    /**
     * An unset status stays 0, the same value the class comment gives for bookable times, so an
     * answer with no status set reads as bookable.
     */
    private int status;
    private String title;
    private String msg;
    /**
     * Null until setStudentConflict is called; the list is kept by reference, not copied.
     */
    private List<StudentConflictBean> studentConflict;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public List<StudentConflictBean> getStudentConflict() {
        return studentConflict;
    }

    public void setStudentConflict(List<StudentConflictBean> studentConflict) {
        this.studentConflict = studentConflict;
    }

    public static class StudentConflictBean {

        /**
         * Begin and end are independent longs, 0 when unset; neither setter compares them, so any
         * order is stored as given.
         */
        private long beginTime;
        private long endTime;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }

    public static class TeacherConflictBean {

        private long beginTime;
        private long endTime;

        public long getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(long beginTime) {
            this.beginTime = beginTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }
    }
}
