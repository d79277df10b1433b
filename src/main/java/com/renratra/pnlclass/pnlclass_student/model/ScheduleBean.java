/*
 * Models a schedule as three nested lists: ScheduleListDTO entries hold TeacherListDTO entries,
 * which hold FixListDTO lessons. Each is a plain holder whose setters store values and list
 * references unchanged. Unset ints and longs read as 0 and unset lists as null, so readers must
 * handle both at every level.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import java.util.List;

/**
 * 固定课表: each course (ScheduleListDTO) lists its teachers, and each teacher the fixed weekly
 * lessons. Times are epoch times as the server sends them.
 */
public class ScheduleBean {

    /**
     * This is null until setScheduleList is called, and the getter returns the stored list itself.
     */
    private List<ScheduleListDTO> scheduleList;

    public List<ScheduleListDTO> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<ScheduleListDTO> scheduleList) {
        this.scheduleList = scheduleList;
    }

    /**
     * status, type and the two times describe the course as a whole, while teacherList holds its
     * lessons.
     */
    public static class ScheduleListDTO {
        /** 1 进行中, otherwise 未开始 */
        private int status;
        /** 2: a course with an end date (start - end); otherwise only the start date */
        private int type;
        private long startTime;
        /**
         * This is stored whatever the type is; this class does not clear it for other types.
         */
        private long endTime;
        /**
         * This may be null or empty, and each teacher carries its own lesson list.
         */
        private List<TeacherListDTO> teacherList;

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public List<TeacherListDTO> getTeacherList() {
            return teacherList;
        }

        public void setTeacherList(List<TeacherListDTO> teacherList) {
            this.teacherList = teacherList;
        }

        /**
         * Static nested, like its parent, so lists of it can be built without an enclosing
         * instance.
         */
        public static class TeacherListDTO {
            private String teacherName;
            /**
             * This is kept as a String and not checked.
             */
            private String headIconUrl;
            /** 0 male, otherwise female */
            private int gender;
            /**
             * This may be null or empty for a teacher.
             */
            private List<FixListDTO> fixList;

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }

            public String getHeadIconUrl() {
                return headIconUrl;
            }

            public void setHeadIconUrl(String headIconUrl) {
                this.headIconUrl = headIconUrl;
            }

            public int getGender() {
                return gender;
            }

            public void setGender(int gender) {
                this.gender = gender;
            }

            public List<FixListDTO> getFixList() {
                return fixList;
            }

            public void setFixList(List<FixListDTO> fixList) {
                this.fixList = fixList;
            }

            /**
             * One fixed lesson: an instrument name, a length and a start time.
             */
            public static class FixListDTO {
                private String instrumentName;
                /** minutes */
                private int classDuration;
                /**
                 * This has the same type as the course startTime above but belongs to this single
                 * lesson, not the course.
                 */
                private long startTime;

                public String getInstrumentName() {
                    return instrumentName;
                }

                public void setInstrumentName(String instrumentName) {
                    this.instrumentName = instrumentName;
                }

                public int getClassDuration() {
                    return classDuration;
                }

                public void setClassDuration(int classDuration) {
                    this.classDuration = classDuration;
                }

                public long getStartTime() {
                    return startTime;
                }

                public void setStartTime(long startTime) {
                    this.startTime = startTime;
                }
            }
        }
    }
}
