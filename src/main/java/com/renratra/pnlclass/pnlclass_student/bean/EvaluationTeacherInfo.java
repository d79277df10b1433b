/*
 * Holds the teacher and class details behind a rating screen: identity and title fields, the class
 * time range, and int flags for follow, avoid, pay state and the anonymous switch. Each flag is a
 * plain int stored as given. An unset flag reads 0, which is the not-followed, not-avoided,
 * switch-hidden state.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * The teacher of a finished class as shown on the evaluate-teacher screen.
 */
public class EvaluationTeacherInfo {

    /**
     * Kept as a String like instrumentId, so ids are compared as text.
     */
    private String teacherId;
    private String name;
    private String headIcon;
    private String instrumentId;
    /**
     * Unset it is 0; no range is checked.
     */
    private int superTeacherLevel;
    private String teacherTitleName;
    /** 2 is the gold style */
    private int teacherTitleStyleType;
    /** seconds */
    private long classStartTime;
    /**
     * Stored as given; nothing checks that it comes after classStartTime.
     */
    private long classEndTime;
    /** 1 when followed */
    private int follow;
    /** 0 not avoided; 1 or 2 avoided */
    private int isAvoid;
    /** 1 for a paying student */
    private int payStaus;
    /** 1 shows the anonymous switch */
    private int anonymousBtn;
    /** 1 when anonymous by default */
    private int defaultAnoymous;
    private String commentPlaceHolder;

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getInstrumentId() {
        return instrumentId;
    }

    public void setInstrumentId(String instrumentId) {
        this.instrumentId = instrumentId;
    }

    public int getSuperTeacherLevel() {
        return superTeacherLevel;
    }

    public void setSuperTeacherLevel(int superTeacherLevel) {
        this.superTeacherLevel = superTeacherLevel;
    }

    public String getTeacherTitleName() {
        return teacherTitleName;
    }

    public void setTeacherTitleName(String teacherTitleName) {
        this.teacherTitleName = teacherTitleName;
    }

    /**
     * The value 2 is only a style code, and any other int is stored too, with no check.
     */
    public int getTeacherTitleStyleType() {
        return teacherTitleStyleType;
    }

    public void setTeacherTitleStyleType(int teacherTitleStyleType) {
        this.teacherTitleStyleType = teacherTitleStyleType;
    }

    public long getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(long classStartTime) {
        this.classStartTime = classStartTime;
    }

    public long getClassEndTime() {
        return classEndTime;
    }

    public void setClassEndTime(long classEndTime) {
        this.classEndTime = classEndTime;
    }

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public int getIsAvoid() {
        return isAvoid;
    }

    /**
     * Any int is accepted. Since both 1 and 2 mean avoided, test it as not 0 rather than as equal
     * to 1.
     */
    public void setIsAvoid(int isAvoid) {
        this.isAvoid = isAvoid;
    }

    public int getPayStaus() {
        return payStaus;
    }

    public void setPayStaus(int payStaus) {
        this.payStaus = payStaus;
    }

    public int getAnonymousBtn() {
        return anonymousBtn;
    }

    public void setAnonymousBtn(int anonymousBtn) {
        this.anonymousBtn = anonymousBtn;
    }

    public int getDefaultAnoymous() {
        return defaultAnoymous;
    }

    /**
     * Independent of anonymousBtn: a 1 here together with anonymousBtn 0 is stored without
     * complaint.
     */
    public void setDefaultAnoymous(int defaultAnoymous) {
        this.defaultAnoymous = defaultAnoymous;
    }

    public String getCommentPlaceHolder() {
        return commentPlaceHolder;
    }

    public void setCommentPlaceHolder(String commentPlaceHolder) {
        this.commentPlaceHolder = commentPlaceHolder;
    }
}
