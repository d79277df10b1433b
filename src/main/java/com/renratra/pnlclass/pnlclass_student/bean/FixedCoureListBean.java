/*
 * Nests the fixed-class data three levels deep. Each row is a period with start and end times and
 * a list of schedules. Each schedule is one teacher's name, icon and list of plans, and each plan
 * is an instrument, a weekday, a begin time and a class-length label. Every level is plain fields
 * with direct accessors and no checks, so any list may be null when unset.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * The student's fixed classes, grouped by period and then by teacher.
 */
public class FixedCoureListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /** seconds */
        private long startTime;
        /** 0 when open-ended */
        private long endTime;
        private List<SchedulesBean> schedules;

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        /**
         * Test for 0 before using this as a real end, or an open-ended period will look as if it
         * ended at time zero.
         */
        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<SchedulesBean> getSchedules() {
            return schedules;
        }

        public void setSchedules(List<SchedulesBean> schedules) {
            this.schedules = schedules;
        }

        public static class SchedulesBean {

            /** period text, set by the client */
            private String time;
            private String teacherShowName;
            private String headIcon;
            /**
             * Held by reference and null until set. Plans under one teacher keep the order they
             * were given in.
             */
            private List<PlanListBean> planList;

            public String getTime() {
                return time;
            }

            /**
             * Has a setter like the other fields; until it is set it is null.
             */
            public void setTime(String time) {
                this.time = time;
            }

            public String getTeacherShowName() {
                return teacherShowName;
            }

            public void setTeacherShowName(String teacherShowName) {
                this.teacherShowName = teacherShowName;
            }

            public String getHeadIcon() {
                return headIcon;
            }

            public void setHeadIcon(String headIcon) {
                this.headIcon = headIcon;
            }

            public List<PlanListBean> getPlanList() {
                return planList;
            }

            public void setPlanList(List<PlanListBean> planList) {
                this.planList = planList;
            }

            public static class PlanListBean {

                private String instrumentName;
                /**
                 * Kept as a String, so weekday order must be parsed out of it rather than taken
                 * from a numeric sort.
                 */
                private String dayOfWeek;
                /** e.g. "14:00" */
                private String durationBegin;
                private String classTimeName;

                public String getInstrumentName() {
                    return instrumentName;
                }

                public void setInstrumentName(String instrumentName) {
                    this.instrumentName = instrumentName;
                }

                public String getDayOfWeek() {
                    return dayOfWeek;
                }

                public void setDayOfWeek(String dayOfWeek) {
                    this.dayOfWeek = dayOfWeek;
                }

                public String getDurationBegin() {
                    return durationBegin;
                }

                public void setDurationBegin(String durationBegin) {
                    // Stored as the given text, so a value not in the "14:00" form is not
                    // rejected.
                    this.durationBegin = durationBegin;
                }

                public String getClassTimeName() {
                    return classTimeName;
                }

                public void setClassTimeName(String classTimeName) {
                    this.classTimeName = classTimeName;
                }
            }
        }
    }
}
