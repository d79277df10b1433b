/*
 * Holds one class-tab payload as plain mutable fields. At the top are a per-day calendar summary
 * list, a list of day groups that each carry their own list of class entries, and three int
 * values. Data moves only through getters and setters, and no method computes anything. The only
 * behaviour beyond storage is the non-zero defaults of classEnv and showTime, plus the
 * two-argument setStatus that writes status and showTime together. Lists are stored and returned
 * by reference, so callers share them with the bean, and the nested timeNow, isToday and zeroTime
 * copies are set apart from the outer ones.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Every field starts at its Java default (null lists, zero ints) until a setter runs, so readers
 * of getCalendarInfoList or getClassInfoList must handle null.
 */
public class ClassTabInfoBean {
    /**
     * Per-day summaries kept apart from classInfoList; no code here matches the two lists by
     * zeroTime or keeps their lengths equal.
     */
    private List<CalendarInfoListBean> calendarInfoList;
    private List<ClassInfoListBean> classInfoList;
    /**
     * Flags are plain ints rather than booleans, so any int can be stored; nothing here limits
     * them to 0 or 1.
     */
    private int isCancelClassOpen;
    private int isPay;
    /**
     * Top-level timeNow; each InfoListBean has its own timeNow field, and no shown code fills one
     * from the other.
     */
    private int timeNow;

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }

    public int getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(int timeNow) {
        this.timeNow = timeNow;
    }

    /**
     * Returns the stored list itself, not a copy, so adding or removing entries through it changes
     * this bean.
     */
    public List<CalendarInfoListBean> getCalendarInfoList() {
        return calendarInfoList;
    }

    /**
     * Keeps the caller's reference as is: null is accepted, and later changes the caller makes to
     * the list show through this bean.
     */
    public void setCalendarInfoList(List<CalendarInfoListBean> calendarInfoList) {
        this.calendarInfoList = calendarInfoList;
    }

    public List<ClassInfoListBean> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfoListBean> classInfoList) {
        this.classInfoList = classInfoList;
    }

    /**
     * One calendar day: zeroTime keys the day, and errorCount and normalCount are separate tallies
     * that nothing here sums or checks against the class entries.
     */
    public static class CalendarInfoListBean {

        private int zeroTime;
        private int isToday;
        private int errorCount;
        private int normalCount;

        public int getZeroTime() {
            return zeroTime;
        }

        public void setZeroTime(int zeroTime) {
            this.zeroTime = zeroTime;
        }

        public int getIsToday() {
            return isToday;
        }

        public void setIsToday(int isToday) {
            this.isToday = isToday;
        }

        public int getErrorCount() {
            return errorCount;
        }

        public void setErrorCount(int errorCount) {
            this.errorCount = errorCount;
        }

        public int getNormalCount() {
            return normalCount;
        }

        public void setNormalCount(int normalCount) {
            this.normalCount = normalCount;
        }
    }

    /**
     * Groups class entries under one zeroTime; each entry also carries its own zeroTime, which is
     * not checked against the group's value.
     */
    public static class ClassInfoListBean {

        private int zeroTime;
        private List<InfoListBean> infoList;

        public int getZeroTime() {
            return zeroTime;
        }

        public void setZeroTime(int zeroTime) {
            this.zeroTime = zeroTime;
        }

        public List<InfoListBean> getInfoList() {
            return infoList;
        }

        public void setInfoList(List<InfoListBean> infoList) {
            this.infoList = infoList;
        }

        /**
         * One class entry with over thirty fields copied straight in and out; status is the only
         * field without a single-argument setter.
         */
        public static class InfoListBean {

            private String classId;
            private int teacherId;
            private int classStart;
            private int classEnd;
            private int instrumentType;
            private int isExClass;
            private int hasMusicCourse;
            private String teacherShowName;
            private String headIcon;
            private String instrumentName;
            private int hasMarks;
            private int isRead;
            private int classRecordId;
            private int isErrorClass;
            private String errorReason;
            private int classDurationType;
            private String classDurationName;
            private int teacherTitleType;
            private String teacherTitleName;
            private int teacherTitleStyleType;
            private int superTeacherLevel;
            private String superTeacherIcon;
            private int studentId;
            private String teacherMobile;
            private String marks;
            private int classStatus;
            private int btnType;
            private int isNewVersion;
            /**
             * Starts at 1 rather than 0, so an entry whose classEnv is never set reads back 1.
             */
            private int classEnv = 1;
            private int finishState;
            private int recordStatus;
            private int endClassTime;
            /**
             * Starts at -1 instead of 0 and stays -1 until setShowTime or setStatus writes it.
             */
            private int showTime = -1;
            private int status;
            private int classType;
            /**
             * Capitalised field name; getAllNo and setAllNo read and write it directly.
             */
            private int AllNo;
            private int timeNow;
            private int isToday;
            private int zeroTime;

            public int getClassEnv() {
                return classEnv;
            }

            public void setClassEnv(int classEnv) {
                this.classEnv = classEnv;
            }

            public int getFinishState() {
                return finishState;
            }

            public void setFinishState(int finishState) {
                this.finishState = finishState;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public void setRecordStatus(int recordStatus) {
                this.recordStatus = recordStatus;
            }

            public int getClassType() {
                return classType;
            }

            public void setClassType(int classType) {
                this.classType = classType;
            }

            public int getEndClassTime() {
                return endClassTime;
            }

            public void setEndClassTime(int endClassTime) {
                this.endClassTime = endClassTime;
            }

            public int getAllNo() {
                return AllNo;
            }

            /**
             * No this prefix is needed: Java names are case-sensitive, so the parameter allNo and
             * the field AllNo differ and the assignment targets the field.
             */
            public void setAllNo(int allNo) {
                AllNo = allNo;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Status can only change together with showTime through this call. Example:
             * setStatus(2, 30) leaves getStatus() at 2 and getShowTime() at 30, replacing any
             * earlier showTime, including the default -1.
             */
            public void setStatus(int status, int showTime) {
                this.status = status;
                this.showTime = showTime;
            }

            public int getShowTime() {
                return showTime;
            }

            /**
             * Changes showTime without touching status, so getStatus still returns the value from
             * the last setStatus call.
             */
            public void setShowTime(int showTime) {
                this.showTime = showTime;
            }

            public int getTimeNow() {
                return timeNow;
            }

            public void setTimeNow(int timeNow) {
                this.timeNow = timeNow;
            }

            public int getZeroTime() {
                return zeroTime;
            }

            public void setZeroTime(int zeroTime) {
                this.zeroTime = zeroTime;
            }

            public int getIsToday() {
                return isToday;
            }

            public void setIsToday(int isToday) {
                this.isToday = isToday;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public int getTeacherId() {
                return teacherId;
            }

            public void setTeacherId(int teacherId) {
                this.teacherId = teacherId;
            }

            /**
             * Stored as int, so a value must fit the int range (at most 2147483647); nothing
             * checks that classEnd is not earlier than classStart.
             */
            public int getClassStart() {
                return classStart;
            }

            public void setClassStart(int classStart) {
                this.classStart = classStart;
            }

            public int getClassEnd() {
                return classEnd;
            }

            public void setClassEnd(int classEnd) {
                this.classEnd = classEnd;
            }

            public int getInstrumentType() {
                return instrumentType;
            }

            public void setInstrumentType(int instrumentType) {
                this.instrumentType = instrumentType;
            }

            public int getIsExClass() {
                return isExClass;
            }

            public void setIsExClass(int isExClass) {
                this.isExClass = isExClass;
            }

            public int getHasMusicCourse() {
                return hasMusicCourse;
            }

            public void setHasMusicCourse(int hasMusicCourse) {
                this.hasMusicCourse = hasMusicCourse;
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

            public String getInstrumentName() {
                return instrumentName;
            }

            public void setInstrumentName(String instrumentName) {
                this.instrumentName = instrumentName;
            }

            public int getHasMarks() {
                return hasMarks;
            }

            public void setHasMarks(int hasMarks) {
                this.hasMarks = hasMarks;
            }

            public int getIsRead() {
                return isRead;
            }

            public void setIsRead(int isRead) {
                this.isRead = isRead;
            }

            public int getClassRecordId() {
                return classRecordId;
            }

            public void setClassRecordId(int classRecordId) {
                this.classRecordId = classRecordId;
            }

            public int getIsErrorClass() {
                return isErrorClass;
            }

            /**
             * isErrorClass and errorReason are independent; setting one does not change the other.
             */
            public void setIsErrorClass(int isErrorClass) {
                this.isErrorClass = isErrorClass;
            }

            public String getErrorReason() {
                return errorReason;
            }

            public void setErrorReason(String errorReason) {
                this.errorReason = errorReason;
            }

            public int getClassDurationType() {
                return classDurationType;
            }

            public void setClassDurationType(int classDurationType) {
                this.classDurationType = classDurationType;
            }

            public String getClassDurationName() {
                return classDurationName;
            }

            public void setClassDurationName(String classDurationName) {
                this.classDurationName = classDurationName;
            }

            public int getTeacherTitleType() {
                return teacherTitleType;
            }

            public void setTeacherTitleType(int teacherTitleType) {
                this.teacherTitleType = teacherTitleType;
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

            public int getSuperTeacherLevel() {
                return superTeacherLevel;
            }

            public void setSuperTeacherLevel(int superTeacherLevel) {
                this.superTeacherLevel = superTeacherLevel;
            }

            public String getSuperTeacherIcon() {
                return superTeacherIcon;
            }

            public void setSuperTeacherIcon(String superTeacherIcon) {
                this.superTeacherIcon = superTeacherIcon;
            }

            public int getStudentId() {
                return studentId;
            }

            public void setStudentId(int studentId) {
                this.studentId = studentId;
            }

            public String getTeacherMobile() {
                return teacherMobile;
            }

            public void setTeacherMobile(String teacherMobile) {
                this.teacherMobile = teacherMobile;
            }

            public String getMarks() {
                return marks;
            }

            /**
             * The marks text and the hasMarks flag are stored separately; setMarks does not update
             * hasMarks.
             */
            public void setMarks(String marks) {
                this.marks = marks;
            }

            public int getClassStatus() {
                return classStatus;
            }

            public void setClassStatus(int classStatus) {
                this.classStatus = classStatus;
            }

            public int getBtnType() {
                return btnType;
            }

            public void setBtnType(int btnType) {
                this.btnType = btnType;
            }

            public int getIsNewVersion() {
                return isNewVersion;
            }

            public void setIsNewVersion(int isNewVersion) {
                this.isNewVersion = isNewVersion;
            }
        }
    }
}
