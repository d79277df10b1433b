/*
 * Holds the details of one scheduled lesson as a serializable data object: dates and times,
 * teacher and student fields, instrument, status codes and many int or String flags, plus nested
 * MusicListBean (books, pieces and page images) and RemarkListBean (notes and note images). Nearly
 * every member is a plain getter or setter. The exceptions are getClassDurationName, which
 * rebuilds its label from classDurationType on each read; four getters that turn null into an
 * empty string; and changeStartState, changeBookState and changeEndState, which write a flag only
 * when it differs and return whether they did. All four nested types also implement Serializable.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

public class CouresDetailBean implements Serializable {


    /**
     * classDate : 20190223
     * instrumentName : 中阮
     * isCheck : 1
     * isWrite : 0
     * homeType : 0
     * agoraAudioOpen : 0
     * isStudentIn : 0
     * classEnd : 1553167200
     * scheduleCount : 1
     * courseTime : 15:00-16:00
     * isErrorClass : 0
     * status : 1
     * errorReason :
     * isTeacherIn : 0
     * classStart : 1553163600
     * instrumentId : 13
     * classId : 99715
     * classDurationName : 50分钟
     */

    private String classDate;
    /**
     * courseTime is a String such as "15:00-16:00" in the sample; nothing here parses it or checks
     * it against classStart and classEnd.
     */
    private String courseTime;
    private String classDurationName;
    /**
     * classDurationType is the only input that getClassDurationName reads, and the name field
     * above is overwritten from it on every call, so changing the shown duration means setting
     * this value.
     */
    private String classDurationType;
    /**
     * isErrorClass, isAbnormalClass and isExClass are Strings, while flags such as isWrite and
     * isCheck are ints, so test these with equals on a String, for example
     * "1".equals(getIsErrorClass()), not with ==.
     */
    private String isErrorClass;
    private String errorReason;
    private String isAbnormalClass;
    private String abnormalClassReason;
    private String h5RecordUrl;
    /**
     * Starts as an empty string rather than null, and getClassId also maps a later
     * setClassId(null) back to "", so the getter never returns null.
     */
    private String classId = "";
    private String instrumentName;
    private String isExClass;
    private String teacherId;
    /**
     * classStart and classEnd are longs, and each has both a long and an int setter. In the sample
     * above, classEnd minus classStart is 1553167200 - 1553163600 = 3600, which is the length of
     * the sample courseTime 15:00-16:00 counted in seconds.
     */
    private long classStart;
    private long classEnd;
    /**
     * Compared and replaced by changeBookState; like the other int fields it starts at 0, so a
     * first changeBookState(0) reports no change.
     */
    private int isBook;
    private int isWrite;
    private int isCheck;
    private int status;
    /**
     * isStudentIn and isTeacherIn are ints set only through their setters; getStatus does not
     * derive the -1 or -2 codes from them.
     */
    private int isStudentIn;
    private int isTeacherIn;
    private String studentMobile;
    private String teacherName;
    private String teacherNick;
    private String teacherMobile;
    private String headIcon;
    private String headImage;
    private int instrumentId;
    private String teacherVersion;
    /**
     * recordId is an independent int; nothing here ties it to recordStatus or h5RecordUrl.
     */
    private int recordId;
    private int isFirstExclass;
    private int homeType;
    private int scheduleCount;
    private int agoraAudioOpen;
    private String instrumentType;
    private String instrumentTrueName;
    private int showTime = -1;//开课-1小时之前，无该值。-1小时之内显示距离开关时间
    /**
     * Both flags start false and change only through setCourseStart and setCourseEnd, which
     * changeStartState and changeEndState call.
     */
    private boolean isCourseStart = false;
    private boolean isCourseEnd = false;
    private long timeNow;
    /**
     * musicList and remarkList stay null until their setters run, and the getters return them as
     * stored, so callers must check for null before walking the nested lists.
     */
    private MusicListBean musicList;
    private RemarkListBean remarkList;
    private String nowsongId;
    private String nowSongName;
    /**
     * This isMusicSync is separate from MusicListBean.isMusicSync; no method here copies one into
     * the other, so the two can hold different values.
     */
    private int isMusicSync;
    /**
     * The ints from agoraOpen through yunxinSmallOpen are stored and returned unchanged; nothing
     * in this class reads them to choose between them or checks their values.
     */
    private int agoraOpen;
    private int justalkOpen;
    private int yunxinOpen;
    private int agoraSmallOpen;
    private int justalkSmallOpen;
    private int yunxinSmallOpen;
    private int questionnaire;
    /**
     * isUserGrade and useNewData are Strings, not ints or booleans, so any test on them has to
     * compare text.
     */
    private String isUserGrade;
    /**
     * line, peripheral and waitTime are stored as received; no method in this class converts
     * waitTime to other units or uses it together with showTime.
     */
    private int line;
    private int peripheral;
    private int waitTime;
    private int classImOpen;
    private String roomUrl;
    private String useNewData;
    /**
     * roomUrlType is an int kept apart from the String roomUrl, and this class never checks that
     * the two agree.
     */
    private int roomUrlType;
    private int isCancelClassOpen;
    private int superTeacherLevel;
    private int classRoomType;
    private int yunxinChoice;
    private int rtcRoomId;
    private String teacherTitleName;
    private int teacherTitleType;
    private int teacherTitleStyleType;
    private int liteavSmallOpen;
    private String liteavTeacherImAccountId;
    private String liteavStudentImAccountId;



    private String superTeacherIcon;

    public String getLiteavTeacherImAccountId() {
        return liteavTeacherImAccountId;
    }

    public void setLiteavTeacherImAccountId(String liteavTeacherImAccountId) {
        this.liteavTeacherImAccountId = liteavTeacherImAccountId;
    }


    public String getLiteavStudentImAccountId() {
        return liteavStudentImAccountId;
    }

    public void setLiteavStudentImAccountId(String liteavStudentImAccountId) {
        this.liteavStudentImAccountId = liteavStudentImAccountId;
    }

    public int getRtcRoomId() {
        return rtcRoomId;
    }

    public void setRtcRoomId(int rtcRoomId) {
        this.rtcRoomId = rtcRoomId;
    }

    public String getStudentRemark() {
        return studentRemark;
    }

    public void setStudentRemark(String studentRemark) {
        this.studentRemark = studentRemark;
    }

    /**
     * Declared after its accessors, which Java allows. Like the other uninitialized reference
     * fields, it starts as null.
     */
    private String studentRemark;

    public int getEndClassTime() {
        return endClassTime;
    }

    public void setEndClassTime(int endClassTime) {
        this.endClassTime = endClassTime;
    }

    /**
     * endClassTime is an int of its own and is neither set from nor compared with classEnd
     * anywhere in this class.
     */
    private int endClassTime;
    private int recordStatus;

    public int getRecordStatus() {
        return recordStatus;
    }

    public void setRecordStatus(int recordStatus) {
        this.recordStatus = recordStatus;
    }

    private String className;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getCourseTime() {
        return courseTime;
    }

    public void setCourseTime(String courseTime) {
        this.courseTime = courseTime;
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

    public int getLiteavSmallOpen() {
        return liteavSmallOpen;
    }

    public void setLiteavSmallOpen(int liteavSmallOpen) {
        this.liteavSmallOpen = liteavSmallOpen;
    }

    public String getStudentMobile() {
        return studentMobile;
    }

    public void setStudentMobile(String studentMobile) {
        this.studentMobile = studentMobile;
    }

    public String getTeacherVersion() {
        return teacherVersion;
    }

    public void setTeacherVersion(String teacherVersion) {
        this.teacherVersion = teacherVersion;
    }

    public int getScheduleCount() {
        return scheduleCount;
    }

    public void setScheduleCount(int scheduleCount) {
        this.scheduleCount = scheduleCount;
    }

    public String getIsAbnormalClass() {
        return isAbnormalClass;
    }

    public void setIsAbnormalClass(String isAbnormalClass) {
        this.isAbnormalClass = isAbnormalClass;
    }

    public String getAbnormalClassReason() {
        return abnormalClassReason;
    }

    public void setAbnormalClassReason(String abnormalClassReason) {
        this.abnormalClassReason = abnormalClassReason;
    }

    public String getH5RecordUrl() {
        return h5RecordUrl;
    }

    public void setH5RecordUrl(String h5RecordUrl) {
        this.h5RecordUrl = h5RecordUrl;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getIsErrorClass() {
        return isErrorClass;
    }

    public void setIsErrorClass(String isErrorClass) {
        this.isErrorClass = isErrorClass;
    }

    public int getRoomUrlType() {
        return roomUrlType;
    }

    public void setRoomUrlType(int roomUrlType) {
        this.roomUrlType = roomUrlType;
    }

    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }

    public int getAgoraOpen() {
        return agoraOpen;
    }

    public void setAgoraOpen(int agoraOpen) {
        this.agoraOpen = agoraOpen;
    }

    public int getAgoraSmallOpen() {
        return agoraSmallOpen;
    }

    public void setAgoraSmallOpen(int agoraSmallOpen) {
        this.agoraSmallOpen = agoraSmallOpen;
    }

    public String getIsUserGrade() {
        return isUserGrade;
    }

    public void setIsUserGrade(String isUserGrade) {
        this.isUserGrade = isUserGrade;
    }

    public String getUseNewData() {
        return useNewData;
    }

    public void setUseNewData(String useNewData) {
        this.useNewData = useNewData;
    }

    public int getIsStudentIn() {
        return isStudentIn;
    }

    public void setIsStudentIn(int isStudentIn) {
        this.isStudentIn = isStudentIn;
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

    public int getIsMusicSync() {
        return isMusicSync;
    }

    public void setIsMusicSync(int isMusicSync) {
        this.isMusicSync = isMusicSync;
    }

    public int getClassImOpen() {
        return classImOpen;
    }

    public void setClassImOpen(int classImOpen) {
        this.classImOpen = classImOpen;
    }

    public int getAgoraAudioOpen() {
        return agoraAudioOpen;
    }

    public void setAgoraAudioOpen(int agoraAudioOpen) {
        this.agoraAudioOpen = agoraAudioOpen;
    }

    public String getClassDurationName() {
        // Each read recomputes the label from classDurationType. With the literal on the left of
        // equals, a null type does not throw; it falls through to the final branch, so null gives
        // "".
        if ("1".equals(classDurationType)) {
            classDurationName = "25分钟";
        } else if ("3".equals(classDurationType)) {
            classDurationName = "50分钟";
        } else {
            // Any other type, for example "2", also yields "".
            classDurationName = "";
        }
        return classDurationName;
    }

    /**
     * Whatever is stored here is replaced the next time getClassDurationName runs, because every
     * branch there assigns, so the visible label follows classDurationType and not this setter.
     */
    public void setClassDurationName(String classDurationName) {
        this.classDurationName = classDurationName;
    }

    public String getClassDurationType() {
        return classDurationType;
    }

    public void setClassDurationType(String classDurationType) {
        this.classDurationType = classDurationType;
    }

    public int getIsWrite() {
        return isWrite;
    }

    public void setIsWrite(int isWrite) {
        this.isWrite = isWrite;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    /**
     * This is the long overload. An int argument instead selects setClassStart(int) further down,
     * which widens to the same stored long.
     */
    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    /**
     * Changes status alone; setStatus(int, int) also replaces showTime.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public String getClassDate() {
        return classDate;
    }

    public void setClassDate(String classDate) {
        this.classDate = classDate;
    }

    public String getTeacherName() {
        // Maps a null teacherName to "" so the result is never null; getTeacherNick, getClassId
        // and getInstrumentName apply the same rule.
        return this.teacherName == null ? "" : this.teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getHeadImage() {
        // headImage and headIcon are separate fields, and neither getter falls back to the other
        // when it is null.
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getInstrumentType() {
        return instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    /**
     * -1 表示不显示
     * > 0 表示距离开课还有多久，单位为s
     */
    public int getShowTime() {
        // showTime is not computed here from classStart or timeNow; this returns whatever
        // setShowTime or setStatus(int, int) last stored, or -1 if neither has run.
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    /**
     * 0 未预约
     * 1 待上课
     * 2 已到课
     * 3 待评价
     * 4 已完成
     * 5 已取消
     * <p>
     * -1 老师未到 课程中断
     * -2 老师已到，学生未到
     *
     * @return status
     */
    public int getStatus() {
        // Returns the raw code as stored; no method here checks it against the listed values or
        // updates it from the start and end flags.
        return status;
    }

    /**
     * Replaces status and showTime in one call. For example, setStatus(1, 600) leaves status 1 and
     * showTime 600, whereas setStatus(int) keeps the old showTime.
     */
    public void setStatus(int status, int showTime) {
        this.status = status;
        this.showTime = showTime;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    public String getInstrumentTrueName() {
        return instrumentTrueName;
    }

    public void setInstrumentTrueName(String instrumentTrueName) {
        this.instrumentTrueName = instrumentTrueName;
    }

    public String getNowsongId() {
        return nowsongId;
    }

    public void setNowsongId(String nowsongId) {
        this.nowsongId = nowsongId;
    }

    public String getNowSongName() {
        return nowSongName;
    }

    public void setNowSongName(String nowSongName) {
        this.nowSongName = nowSongName;
    }

    public boolean isCourseStart() {
        return isCourseStart;
    }

    /**
     * @return 表示是否更新成功
     */
    public boolean changeStartState(boolean courseStart) {
        // The ! applies to isCourseStart() before ==, so the test is true exactly when the
        // requested value differs from the current one. With the flag false, passing true stores
        // it and returns true, while passing false leaves it and returns false.
        if (!isCourseStart() == courseStart) {
            setCourseStart(courseStart);
            return true;
        }
        return false;
    }


    /**
     * Same change-only rule for the int isBook: with isBook 0, changeBookState(1) stores 1 and
     * returns true, and an immediate second call with 1 returns false.
     */
    public boolean changeBookState(int bookState) {
        if (isBook != bookState) {
            setIsBook(bookState);
            return true;
        }
        return false;
    }

    public boolean changeEndState(boolean courseEnd) {
        // Mirrors changeStartState for the end flag: with isCourseEnd true, changeEndState(false)
        // clears it and returns true, while changeEndState(true) returns false.
        if (!isCourseEnd() == courseEnd) {
            setCourseEnd(courseEnd);
            return true;
        }
        return false;
    }

    /**
     * Plain setter with no change check; changeStartState calls it only when the value differs, so
     * call this directly when the true or false result is not needed.
     */
    public void setCourseStart(boolean courseStart) {
        isCourseStart = courseStart;
    }

    public boolean isCourseEnd() {
        return isCourseEnd;
    }

    public void setCourseEnd(boolean courseEnd) {
        isCourseEnd = courseEnd;
    }

    public long getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(long timeNow) {
        this.timeNow = timeNow;
    }

    public String getClassId() {
        return this.classId == null ? "" : this.classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }


    public long getClassStart() {
        return classStart;
    }

    /**
     * The int overload. The value widens to long, so setClassStart(5) and setClassStart(5L) store
     * the same number.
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


    public String getTeacherNick() {
        return teacherNick == null ? "" : teacherNick;
    }

    public void setTeacherNick(String teacherNick) {
        this.teacherNick = teacherNick;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTeacherMobile() {
        return teacherMobile;
    }

    public void setTeacherMobile(String teacherMobile) {
        this.teacherMobile = teacherMobile;
    }

    public int getLine() {
        return line;
    }

    public void setLine(int line) {
        this.line = line;
    }

    public int getPeripheral() {
        return peripheral;
    }

    public void setPeripheral(int peripheral) {
        this.peripheral = peripheral;
    }

    public String getIsExClass() {
        return isExClass;
    }

    public void setIsExClass(String isExClass) {
        this.isExClass = isExClass;
    }

    public int getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(int questionnaire) {
        this.questionnaire = questionnaire;
    }

    public int getIsBook() {
        return isBook;
    }

    public void setIsBook(int isBook) {
        this.isBook = isBook;
    }

    public int getIsTeacherIn() {
        return isTeacherIn;
    }

    public void setIsTeacherIn(int isTeacherIn) {
        this.isTeacherIn = isTeacherIn;
    }

    public String getInstrumentName() {
        return instrumentName == null ? "" : instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public int getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(int instrumentId) {
        this.instrumentId = instrumentId;
    }

    public int getWaitTime() {
        return waitTime;
    }

    public void setWaitTime(int waitTime) {
        this.waitTime = waitTime;
    }

    public int getJustalkOpen() {
        return justalkOpen;
    }

    public void setJustalkOpen(int justalkOpen) {
        this.justalkOpen = justalkOpen;
    }

    public int getJustalkSmallOpen() {
        return justalkSmallOpen;
    }

    public void setJustalkSmallOpen(int justalkSmallOpen) {
        this.justalkSmallOpen = justalkSmallOpen;
    }

    public int getYunxinOpen() {
        return yunxinOpen;
    }

    public void setYunxinOpen(int yunxinOpen) {
        this.yunxinOpen = yunxinOpen;
    }

    public int getYunxinSmallOpen() {
        return yunxinSmallOpen;
    }

    public void setYunxinSmallOpen(int yunxinSmallOpen) {
        this.yunxinSmallOpen = yunxinSmallOpen;
    }

    public String getRoomUrl() {
        return roomUrl;
    }

    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public int getHomeType() {
        return homeType;
    }

    public void setHomeType(int homeType) {
        this.homeType = homeType;
    }

    public MusicListBean getMusicList() {
        return musicList;
    }

    public void setMusicList(MusicListBean musicList) {
        this.musicList = musicList;
    }

    public RemarkListBean getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(RemarkListBean remarkList) {
        this.remarkList = remarkList;
    }

    public int getIsFirstExclass() {
        return isFirstExclass;
    }

    public void setIsFirstExclass(int isFirstExclass) {
        this.isFirstExclass = isFirstExclass;
    }

    public int getYunxinChoice() {
        return yunxinChoice;
    }

    public void setYunxinChoice(int yunxinChoice) {
        this.yunxinChoice = yunxinChoice;
    }

    public int getClassRoomType() {
        return classRoomType;
    }

    public void setClassRoomType(int classRoomType) {
        this.classRoomType = classRoomType;
    }

    /**
     * Holds two lists of the same element type, libCourse and selfCourse. The setters keep the
     * caller's List objects themselves rather than copies, so later changes to those lists show
     * through the getters.
     */
    public static class MusicListBean implements Serializable {
        private int isMusicSync;
        private List<LibCourseBean> libCourse;
        private List<LibCourseBean> selfCourse;

        public int getIsMusicSync() {
            return isMusicSync;
        }

        public void setIsMusicSync(int isMusicSync) {
            this.isMusicSync = isMusicSync;
        }

        public List<LibCourseBean> getLibCourse() {
            return libCourse;
        }

        public void setLibCourse(List<LibCourseBean> libCourse) {
            this.libCourse = libCourse;
        }

        public List<LibCourseBean> getSelfCourse() {
            return selfCourse;
        }

        public void setSelfCourse(List<LibCourseBean> selfCourse) {
            this.selfCourse = selfCourse;
        }

        /**
         * One entry carrying book and song ids and names, an int courseType, an int isZizhu, a
         * selection flag and two nested lists; it implements Serializable so it can be serialized
         * along with MusicListBean.
         */
        public static class LibCourseBean implements Serializable {
            private String bookId;
            private String name;
            private String hasElectronicMusic;


            /**
             * A boxed Boolean starting at false. setChoice(null) is accepted, and getChoice would
             * then return null, which throws NullPointerException if unboxed in a condition.
             */
            private Boolean Choice = false;

            public int getCourseType() {
                return courseType;
            }

            public void setCourseType(int courseType) {
                this.courseType = courseType;
            }

            /**
             * Declared after its accessors; as a plain int it reads 0 until setCourseType runs.
             */
            private int courseType;

            public String getHasElectronicMusic() {
                return hasElectronicMusic;
            }

            public void setHasElectronicMusic(String hasElectronicMusic) {
                this.hasElectronicMusic = hasElectronicMusic;
            }

            public String getBookId() {
                return bookId;
            }

            public void setBookId(String bookId) {
                this.bookId = bookId;
            }

            public int getIsZizhu() {
                return isZizhu;
            }

            public Boolean getChoice() {
                return Choice;
            }

            public void setChoice(Boolean choice) {
                Choice = choice;
            }

            private int isZizhu;

            public void setIsZizhu(int isZizhu) {
                this.isZizhu = isZizhu;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            /**
             * courseName, songId, songName and bookName are declared further down; like name and
             * bookId, they are plain Strings that are null until set.
             */
            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getSongId() {
                return songId;
            }

            public void setSongId(String songId) {
                this.songId = songId;
            }

            public String getSongName() {
                return songName;
            }

            public void setSongName(String songName) {
                this.songName = songName;
            }

            public String getBookName() {
                return bookName;
            }

            public void setBookName(String bookName) {
                this.bookName = bookName;
            }

            private String courseName;
            private String songId;
            private String songName;
            private String bookName;

            /**
             * Returns the stored List itself, or null until setList runs.
             */
            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            private List<ListBean> list;
            public List<CourseImageBean> getCourseImage() {
                return courseImage;
            }

            public void setCourseImage(List<CourseImageBean> courseImage) {
                this.courseImage = courseImage;
            }

            /**
             * Null until setCourseImage runs; like the other lists here, the setter stores the
             * given List itself.
             */
            private List<CourseImageBean> courseImage;


            //曲谱的图片的集合
            public static class CourseImageBean implements Serializable {
                /**
                 * musicId : 4202
                 * sort : 1
                 * courseId : 51344
                 * rotate : 999
                 */

                private int musicId;
                /**
                 * Every field in this image entry is stored exactly as received. sort is not used
                 * to order courseImage anywhere in these classes, so any ordering is up to whoever
                 * reads the list.
                 */
                private String courseImageUrl;
                private String coursePrivateVideoUrl;
                private int sort;
                private int courseId;
                private String courseVideoUrl;
                private int rotate;

                public int getCourseId() {
                    return courseId;
                }

                public void setCourseId(int courseId) {
                    this.courseId = courseId;
                }

                public String getCourseImageUrl() {
                    return courseImageUrl;
                }

                public void setCourseImageUrl(String courseImageUrl) {
                    this.courseImageUrl = courseImageUrl;
                }

                public String getCoursePrivateVideoUrl() {
                    return coursePrivateVideoUrl;
                }

                public void setCoursePrivateVideoUrl(String coursePrivateVideoUrl) {
                    this.coursePrivateVideoUrl = coursePrivateVideoUrl;
                }

                public String getCourseVideoUrl() {
                    return courseVideoUrl;
                }

                public void setCourseVideoUrl(String courseVideoUrl) {
                    this.courseVideoUrl = courseVideoUrl;
                }

                public int getMusicId() {
                    return musicId;
                }

                public void setMusicId(int musicId) {
                    this.musicId = musicId;
                }

                public int getRotate() {
                    return rotate;
                }

                public void setRotate(int rotate) {
                    this.rotate = rotate;
                }

                public int getSort() {
                    return sort;
                }

                public void setSort(int sort) {
                    this.sort = sort;
                }
            }
        }
    }

    /**
     * 老师端保存的老师课程笔记 + 图片
     */
    public static class RemarkListBean implements Serializable {

        //理论练习和乐曲练习
        public List<newFourChoiceQuestion> getNewFourChoiceQuestion() {
            // Returns the stored list itself, or null if setNewFourChoiceQuestion has never run.
            return newFourChoiceQuestion;
        }

        public void setNewFourChoiceQuestion(List<newFourChoiceQuestion> newFourChoiceQuestion) {
            this.newFourChoiceQuestion = newFourChoiceQuestion;
        }

        private List<newFourChoiceQuestion> newFourChoiceQuestion;
        /**
         * isClassMarkSync is an int flag of its own, separate from both isMusicSync fields, and it
         * is stored and returned unchanged.
         */
        private int isClassMarkSync;
        private String remarkOut;
        /**
         * remarkOutImage may be null until set, and setRemarkOutImage keeps the caller's List
         * rather than a copy.
         */
        private List<String> remarkOutImage;

        public int getIsClassMarkSync() {
            return isClassMarkSync;
        }

        public void setIsClassMarkSync(int isClassMarkSync) {
            this.isClassMarkSync = isClassMarkSync;
        }

        public String getRemarkOut() {
            return remarkOut;
        }

        /**
         * remarkOut is stored and returned as given, so both null and any text are possible.
         */
        public void setRemarkOut(String remarkOut) {
            this.remarkOut = remarkOut;
        }

        public List<String> getRemarkOutImage() {
            return remarkOutImage;
        }

        public void setRemarkOutImage(List<String> remarkOutImage) {
            this.remarkOutImage = remarkOutImage;
        }


    }
}
