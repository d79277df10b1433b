/*
 * Describes one course entry for a student, covering the teacher, timing, room and feature
 * switches, and can be passed between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor list every field in one fixed order, which is the only link between them, so
 * a field added to one must be added to the other at the same position. Alongside the descriptive
 * fields, isCourseStart and isCourseEnd are local flags. The change methods update a value and
 * report whether it actually changed, so a caller can skip work when nothing moved.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class StudentCourseListBean implements Parcelable {
    /**
     * teacherId, classId and the other String fields are null until set. Parcel writes and reads
     * null strings, so a null survives a round trip as null.
     */
    private String teacherId;
    //课程开始时间/毫秒
    private long classStart;
    //课程结束时间
    private long classEnd;
    //老师昵称
    private String teacherNick;
    //老师头像地址
    private String headIcon;
    //老师电话
    private String teacherMobile;
    //老师离线在线 1在线 2离线
    private int line;
    //是否占线{0:正常（直播课：一对一/小班/团体），1:占线（直播课：一对一/小班/团体），2:临时课程（直播课：一对一/小班/团体），
    // 3:正常（一对一录播课），4:占线（一对一录播课），5:临时课程（一对一录播课）
    private int peripheral;
    //服务器当前时间 /毫秒
    private long timeNow;
    //老师接单/抢单状态  老师接单状态 0:待接单 1:抢单中 2:已被接 3:时间未到
    private int isBook;
    //老师进房标志 老师进房 1:是 0:否  用途APP缩略图课程开始时间后隔一分钟未进房使用中师接单/抢单状态为3:时间未到
    private int isTeacherIn;
    //乐器名称
    private String instrumentName;
    //等待时间（单位分钟）APP老师等待提示语Text定制
    private int waitTime;
    //justalkSmall  是/否  (小班课开启语音对讲)开启后老师和学生才可语音对讲（临时课程需要提前开启，不然老师和学生将无法语音对讲）	1是0否
    private int justalkOpen;
    //房间链接 都调用这个链接APP用这个跳转课堂
    private String roomUrl;
    //云信大班doc是否开启 是/否  （云信大班课开启）	1是0否
    private int yunxinOpen;
    //云信小班doc是否开启  是/否  （小班课开启课件）	1是0否
    private int justalkSmallOpen;
    //1v1云信开课开启
    private int yunxinSmallOpen;
    //问卷调查 1是0否
    private int questionnaire;
    //当前曲目id
    private String nowsongId;
    //当前曲目名称
    private String nowSongName;
    private String classId;
    /**
     * isHide and isOpen each travel through the parcel as one byte, 1 for true and 0 for false,
     * and are read back with != 0, so any non-zero byte means true.
     */
    private boolean isHide;
    private boolean isOpen;
    //乐谱
    private ClassMusicBookBean musicList;
    //备注
    private CourseRemarkBean remarkList;

    /**
     * Has a getter but no one-argument setter; it can only change together with showTime through
     * setStatus.
     */
    private int status;//0未到，1上课，2下课

    private int recordId;
    /**
     * Objects built with the no-argument constructor start at -1 rather than 0. The Parcel
     * constructor replaces this with the stored value.
     */
    private int showTime = -1;

    public boolean isHide() {
        return isHide;
    }

    public void setHide(boolean hide) {
        isHide = hide;
    }

    public boolean isOpen() {
        return isOpen;
    }

    public void setOpen(boolean open) {
        isOpen = open;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Sets status and showTime together, so changing status always overwrites showTime; pass
     * getShowTime() to keep the current value.
     */
    public void setStatus(int status, int showTime) {
        this.status = status;
        this.showTime = showTime;
    }

    /**
     * Assigns false to both course flags, which is already a boolean field's default, so a new
     * object reports neither started nor ended.
     */
    public StudentCourseListBean() {
        //添加课程上课开始自定义状态。
        isCourseStart = false;
        //添加课程下课自定义状态。
        isCourseEnd = false;
    }

    /**
     * Reads classId, isHide and isOpen before teacherId, unlike the declaration order, to match
     * writeToParcel. One misplaced read shifts every later value onto the wrong field, for example
     * a long read where an int was written.
     */
    protected StudentCourseListBean(Parcel in) {
        classId = in.readString();
        isHide = in.readByte() != 0;
        isOpen = in.readByte() != 0;
        teacherId = in.readString();
        classStart = in.readLong();
        classEnd = in.readLong();
        teacherNick = in.readString();
        headIcon = in.readString();
        teacherMobile = in.readString();
        line = in.readInt();
        peripheral = in.readInt();
        timeNow = in.readLong();
        isBook = in.readInt();
        isTeacherIn = in.readInt();
        instrumentName = in.readString();
        waitTime = in.readInt();
        justalkOpen = in.readInt();
        roomUrl = in.readString();
        nowsongId = in.readString();
        nowSongName = in.readString();
        yunxinOpen = in.readInt();
        justalkSmallOpen = in.readInt();
        yunxinSmallOpen = in.readInt();
        questionnaire = in.readInt();
        // readParcelable needs a class loader that can see the stored class, so the loader of each
        // field's own class is passed. A null written by writeParcelable comes back as null.
        musicList = in.readParcelable(ClassMusicBookBean.class.getClassLoader());
        remarkList = in.readParcelable(CourseRemarkBean.class.getClassLoader());
        status = in.readInt();
        recordId = in.readInt();
        showTime = in.readInt();
        isCourseStart = in.readByte() != 0;
        isCourseEnd = in.readByte() != 0;
    }

    public int getShowTime() {
        return showTime;
    }

    public void setShowTime(int showTime) {
        this.showTime = showTime;
    }

    public ClassMusicBookBean getMusicList() {
        return musicList;
    }

    public void setMusicList(ClassMusicBookBean musicList) {
        this.musicList = musicList;
    }

    public CourseRemarkBean getRemarkList() {
        return remarkList;
    }

    public void setRemarkList(CourseRemarkBean remarkList) {
        this.remarkList = remarkList;
    }

    /**
     * Required by the Parcelable contract. newArray lets Android allocate arrays of this type when
     * unparcelling typed arrays.
     */
    public static final Creator<StudentCourseListBean> CREATOR = new Creator<StudentCourseListBean>() {
        @Override
        public StudentCourseListBean createFromParcel(Parcel in) {
            return new StudentCourseListBean(in);
        }

        @Override
        public StudentCourseListBean[] newArray(int size) {
            return new StudentCourseListBean[size];
        }
    };

    public boolean isCourseStart() {
        return isCourseStart;
    }

    //添加课程上课开始自定义状态。
    public boolean changeStartState(boolean isCourseStart) {
        // Parses as (!isCourseStart()) == isCourseStart, which is true only when the new value
        // differs from the current one. With the current value false, an argument of true gives
        // true == true, so the flag is set and true returned. An argument of false gives true ==
        // false, so nothing changes and false is returned.
        if (!isCourseStart() == isCourseStart) {
            setCourseStart(isCourseStart);
            return true;
        } else {
            return false;
        }
    }

    //老师接单状态变化时才更新
    public boolean changeBookState(int isBook) {
        // A plain inequality test on the int. With isBook at 0, changeBookState(0) returns false
        // and leaves the value alone, while changeBookState(2) stores 2 and returns true.
        if (this.isBook != isBook) {
            setIsBook(isBook);
            return true;
        } else {
            return false;
        }
    }

    //添加课程下课自定义状态。
    public boolean changeEndState(boolean isCourseEnd) {
        //true变成false或false变成true才更新ui
        if (!isCourseEnd() == isCourseEnd) {
            // Uses the same test as changeStartState: only a flip from the stored value writes the
            // flag and returns true. Calling it twice with the same value therefore returns true
            // once, then false.
            setCourseEnd(isCourseEnd);
            return true;
        } else {
            return false;
        }
    }

    //添加课程上课开始自定义状态。
    public void setCourseStart(boolean courseStart) {
        // Writes the flag without reporting whether it changed; changeStartState does the
        // comparison when the caller needs to know.
        isCourseStart = courseStart;
    }

    //添加课程下课自定义状态。
    public boolean isCourseEnd() {
        return isCourseEnd;
    }

    //添加课程下课自定义状态。
    public void setCourseEnd(boolean courseEnd) {
        isCourseEnd = courseEnd;
    }

    public int getYunxinOpen() {
        return yunxinOpen;
    }

    public void setYunxinOpen(int yunxinOpen) {
        this.yunxinOpen = yunxinOpen;
    }

    public int getJustalkSmallOpen() {
        return justalkSmallOpen;
    }

    public void setJustalkSmallOpen(int justalkSmallOpen) {
        this.justalkSmallOpen = justalkSmallOpen;
    }

    public int getYunxinSmallOpen() {
        return yunxinSmallOpen;
    }

    public void setYunxinSmallOpen(int yunxinSmallOpen) {
        this.yunxinSmallOpen = yunxinSmallOpen;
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

    //添加课程上课开始自定义状态。
    private boolean isCourseStart;

    //添加课程下课自定义状态。
    private boolean isCourseEnd;

    public String getClassId() {
        return classId;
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

    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    public String getTeacherNick() {
        return teacherNick;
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

    public long getTimeNow() {
        return timeNow;
    }

    public void setTimeNow(long timeNow) {
        this.timeNow = timeNow;
    }

    public int getIsBook() {
        return isBook;
    }

    /**
     * Unconditional write; changeBookState calls this only after its own comparison.
     */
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
        return instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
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

    public String getRoomUrl() {
        return roomUrl;
    }

    public int getQuestionnaire() {
        return questionnaire;
    }

    public void setQuestionnaire(int questionnaire) {
        this.questionnaire = questionnaire;
    }

    /**
     * Declared apart from getRoomUrl. Besides the Parcel constructor, it is the only writer of
     * roomUrl.
     */
    public void setRoomUrl(String roomUrl) {
        this.roomUrl = roomUrl;
    }

    public int getRecordId() {
        return recordId;
    }

    public void setRecordId(int recordId) {
        this.recordId = recordId;
    }

    /**
     * Returns 0, declaring no file descriptors in the written contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.classId);
        dest.writeByte(this.isHide ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isOpen ? (byte) 1 : (byte) 0);
        dest.writeString(this.teacherId);
        dest.writeLong(this.classStart);
        dest.writeLong(this.classEnd);
        dest.writeString(this.teacherNick);
        dest.writeString(this.headIcon);
        dest.writeString(this.teacherMobile);
        dest.writeInt(this.line);
        dest.writeInt(this.peripheral);
        dest.writeLong(this.timeNow);
        dest.writeInt(this.isBook);
        dest.writeInt(this.isTeacherIn);
        dest.writeString(this.instrumentName);
        dest.writeInt(this.waitTime);
        dest.writeInt(this.justalkOpen);
        dest.writeString(this.roomUrl);
        dest.writeString(this.nowsongId);
        dest.writeString(this.nowSongName);
        dest.writeInt(this.yunxinOpen);
        dest.writeInt(this.justalkSmallOpen);
        dest.writeInt(this.yunxinSmallOpen);
        dest.writeInt(this.questionnaire);
        // writeParcelable records the class name before the object's own data, which lets
        // readParcelable pick the matching CREATOR when reading.
        dest.writeParcelable(this.musicList, flags);
        dest.writeParcelable(this.remarkList, flags);
        dest.writeInt(this.status);
        dest.writeInt(this.recordId);
        dest.writeInt(this.showTime);
        // The last two bytes carry the local course flags, so the started and ended state survives
        // parcelling along with the other fields.
        dest.writeByte(this.isCourseStart ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isCourseEnd ? (byte) 1 : (byte) 0);
    }
}
