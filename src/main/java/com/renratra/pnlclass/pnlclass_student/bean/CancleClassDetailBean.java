/*
 * Data holder whose outer class has no fields; it only scopes RowsBean, one cancelled class with
 * its instrument name, class time name and time.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Cancelled classes shown in the message center; only the row type is used so far.
 */
public class CancleClassDetailBean {

    public static class RowsBean {

        private String instrumentName;
        private String classTimeName;
        /** seconds */
        private long timeClass;

        public String getInstrumentName() {
            return instrumentName;
        }

        public void setInstrumentName(String instrumentName) {
            this.instrumentName = instrumentName;
        }

        public String getClassTimeName() {
            return classTimeName;
        }

        public void setClassTimeName(String classTimeName) {
            this.classTimeName = classTimeName;
        }

        /**
         * A long, so second counts above Integer.MAX_VALUE (2147483647) still fit.
         */
        public long getTimeClass() {
            return timeClass;
        }

        public void setTimeClass(long timeClass) {
            this.timeClass = timeClass;
        }
    }
}
