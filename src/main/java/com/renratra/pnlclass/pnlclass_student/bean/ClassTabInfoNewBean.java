/*
 * Holds the same class-tab data as ClassTabInfoBean, but the top level keeps one flat list of
 * class entries instead of day groups. Each entry stores classStart, classEnd and timeNow as long
 * and adds h5RecordUrl, classKind and dayStatus. Storage is still plain: getters and setters copy
 * values in and out, and lists are kept by reference. The top-level list names its element type
 * through ClassInfoListBean, which also still offers a zeroTime-keyed group with its own infoList.
 * Entry defaults and the paired setStatus behave as in ClassTabInfoBean.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Fields start at Java defaults, null lists and zero ints, until a setter runs.
 */
public class ClassTabInfoNewBean {
    private List<CalendarInfoListBean> calendarInfoList;
    /**
     * Flat list with no wrapping day group; the day of each entry has to be read from that entry's
     * own zeroTime or isToday fields.
     */
    private List<ClassInfoListBean.InfoListBean> classInfoList;
    private int isCancelClassOpen;
    private int isPay;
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
     * Returns the stored reference, not a copy; null until setCalendarInfoList is called.
     */
    public List<CalendarInfoListBean> getCalendarInfoList() {
        return calendarInfoList;
    }

    public void setCalendarInfoList(List<CalendarInfoListBean> calendarInfoList) {
        this.calendarInfoList = calendarInfoList;
    }

    /**
     * Returns the same list object given to setClassInfoList, so edits through either reference
     * are shared.
     */
    public List<ClassInfoListBean.InfoListBean> getClassInfoList() {
        return classInfoList;
    }

    public void setClassInfoList(List<ClassInfoListBean.InfoListBean> classInfoList) {
        this.classInfoList = classInfoList;
    }

    /**
     * One calendar day keyed by zeroTime with two separate counters; nothing here ties the counts
     * to the entries in classInfoList.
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
     * Day group of entries under one zeroTime; the top-level field of this class holds
     * InfoListBean items directly rather than instances of this group.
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
         * One class entry; the only non-zero defaults are classEnv (1) and showTime (-1).
         */
        public static class InfoListBean {

            private String classId;
            private int teacherId;
            /**
             * Held as long, while setClassStart and setClassEnd take int, so values set through
             * them stay within the int range and are widened on assignment; the getters return
             * long.
             */
            private long classStart;
            private long classEnd;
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
             * Starts at 1, so an entry whose classEnv is never set reads back 1 rather than 0.
             */
            private int classEnv = 1;
            private int finishState;
            private int endClassTime;
            /**
             * Starts at -1 and keeps it until setShowTime or setStatus writes a value.
             */
            private int showTime = -1;
            private int status;
            private int classType;
            /**
             * Capitalised field read and written by getAllNo and setAllNo.
             */
            private int AllNo;
            /**
             * Held as long, but setTimeNow takes an int, so only int-range values can be set
             * through the setter.
             */
            private long timeNow;
            private int isToday;
            private int zeroTime;
            /**
             * Stored exactly as given; no format check or null check is made.
             */
            private String h5RecordUrl;
            private int classKind;
            private int dayStatus;

            public int getClassKind() {
                return classKind;
            }

            public void setClassKind(int classKind) {
                this.classKind = classKind;
            }

            public int getDayStatus() {
                return dayStatus;
            }

            public void setDayStatus(int dayStatus) {
                this.dayStatus = dayStatus;
            }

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

            public String getH5RecordUrl() {
                return h5RecordUrl;
            }

            public void setH5RecordUrl(String h5RecordUrl) {
                this.h5RecordUrl = h5RecordUrl;
            }

            public int getRecordStatus() {
                return recordStatus;
            }

            public void setRecordStatus(int recordStatus) {
                this.recordStatus = recordStatus;
            }

            /**
             * Declared below its accessors; field position does not matter in Java, so the getter
             * and setter above reach this field.
             */
            private int recordStatus;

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

            public void setAllNo(int allNo) {
                // The parameter allNo and the field AllNo differ only in case, which Java treats
                // as different names, so no this prefix is needed.
                AllNo = allNo;
            }

            public int getStatus() {
                return status;
            }

            /**
             * Status only changes together with showTime through this call. For example,
             * setStatus(3, 0) sets status to 3 and replaces a default showTime of -1 with 0.
             */
            public void setStatus(int status, int showTime) {
                this.status = status;
                this.showTime = showTime;
            }

            public int getShowTime() {
                return showTime;
            }

            /**
             * Changes showTime alone; status keeps whatever the last setStatus call gave it.
             */
            public void setShowTime(int showTime) {
                this.showTime = showTime;
            }

            public long getTimeNow() {
                return timeNow;
            }

            /**
             * The int argument is widened to long: setTimeNow(100) makes getTimeNow() return 100L,
             * and a negative value keeps its sign.
             */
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

            public long getClassStart() {
                return classStart;
            }

            /**
             * Widening from int to long keeps the value exactly, for example setClassStart(-5)
             * stores -5L.
             */
            public void setClassStart(int classStart) {
                this.classStart = classStart;
            }

            public long getClassEnd() {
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

            public void setIsErrorClass(int isErrorClass) {
                this.isErrorClass = isErrorClass;
            }

            public String getErrorReason() {
                return errorReason;
            }

            /**
             * Independent of isErrorClass; setting a reason does not set the flag.
             */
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
             * Independent of hasMarks; storing text here leaves hasMarks unchanged.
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
