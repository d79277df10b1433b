/*
 * Wraps a list of class records, each with an id, an instrument name, an icon, two int fields and
 * start, end and current time values. Values pass through setters and getters unchanged, and
 * getNoPayList returns the stored list itself, which is null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class NoPayListBean {

    private List<NoPayListBeans> noPayList;

    public List<NoPayListBeans> getNoPayList() {
        return noPayList;
    }

    public void setNoPayList(List<NoPayListBeans> noPayList) {
        this.noPayList = noPayList;
    }

    public static class NoPayListBeans {

        private String classId;
        /**
         * isBook and isWrite are ints and read as 0 when the source omits them.
         */
        private int isBook;
        private int isWrite;
        private String instrumentName;
        /**
         * classStart and classEnd are longs while timeNow is an int, so an expression such as
         * classStart - timeNow widens timeNow to long before subtracting. Nothing here checks that
         * classEnd falls after classStart.
         */
        private long classStart;
        private long classEnd;
        private int timeNow;
        private String headIcon;

        public int getIsWrite() {
            return isWrite;
        }

        public void setIsWrite(int isWrite) {
            this.isWrite = isWrite;
        }

        public int getIsBook() {
            return isBook;
        }

        public void setIsBook(int isBook) {
            this.isBook = isBook;
        }


        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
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

        public int getTimeNow() {
            return timeNow;
        }

        public void setTimeNow(int timeNow) {
            this.timeNow = timeNow;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }
    }
}
