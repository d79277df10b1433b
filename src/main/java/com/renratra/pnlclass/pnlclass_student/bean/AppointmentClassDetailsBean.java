/*
 * Describes one class offer with its teacher, instrument, ratio coefficients and labels, plus
 * lists of timestamps and TimeBean entries. Six getters (instrumentType, instrumentName,
 * classTimeType, teacherId, teacherName, teacherIcon) turn null into an empty string, so callers
 * can use them without a null check. The other getters return the stored value as is, which may be
 * null for objects or 0 for numbers. Because the class is Serializable, Java serialization
 * succeeds only when the elements held in its lists are serializable as well.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

public class AppointmentClassDetailsBean implements Serializable {
    /**
     * Two float coefficients, each with a matching label string; when unset they read 0.0f and
     * null.
     */
    private float actualRatioCoefficient;
    private float normalRatioCoefficient;
    private String subsidyName;
    private String actualRatioLable;
    private String normalRatioLable;
    /**
     * Stored as a single String, and its getter does no defaulting, so code that splits or parses
     * it must handle null.
     */
    private String filterList;
    private String teacherTitleType;
    /**
     * follow and gender are ints that read 0 when absent, so a stored 0 cannot be told apart from
     * a missing value.
     */
    private int follow;
    private String classId;
    private String classTimeName;
    private String instrumentType;
    private String instrumentName;
    private String classTimeType;
    private String teacherId;
    private String teacherName;
    private int gender;
    private String teacherClass;
    private String teacherIcon;
    private List<LabelsBean> labels;

    public String getFilterList() {
        return filterList;
    }

    public void setFilterList(String filterList) {
        this.filterList = filterList;
    }

    public String getTeacherTitleType() {
        return teacherTitleType;
    }

    public void setTeacherTitleType(String teacherTitleType) {
        this.teacherTitleType = teacherTitleType;
    }

    public float getActualRatioCoefficient() {
        return actualRatioCoefficient;
    }

    public void setActualRatioCoefficient(float actualRatioCoefficient) {
        this.actualRatioCoefficient = actualRatioCoefficient;
    }

    public float getNormalRatioCoefficient() {
        return normalRatioCoefficient;
    }

    public void setNormalRatioCoefficient(float normalRatioCoefficient) {
        this.normalRatioCoefficient = normalRatioCoefficient;
    }

    public String getSubsidyName() {
        return subsidyName;
    }

    public void setSubsidyName(String subsidyName) {
        this.subsidyName = subsidyName;
    }

    public String getActualRatioLable() {
        return actualRatioLable;
    }

    public void setActualRatioLable(String actualRatioLable) {
        this.actualRatioLable = actualRatioLable;
    }

    public String getNormalRatioLable() {
        return normalRatioLable;
    }

    public void setNormalRatioLable(String normalRatioLable) {
        this.normalRatioLable = normalRatioLable;
    }

    public List<LabelsBean> getLabels() {
        return labels;
    }

    public void setLabels(List<LabelsBean> labels) {
        this.labels = labels;
    }

    /**
     * These are instance fields even though they are declared after the accessors above. Both
     * lists start null, and getTimeStamp and getTimeBeans return the same list objects, so a
     * caller's changes show up in this bean.
     */
    private List<Long> timeStamp;
    private List<TimeBean> timeBeans;


    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassTimeName() {
        return classTimeName;
    }

    public void setClassTimeName(String classTimeName) {
        this.classTimeName = classTimeName;
    }

    /**
     * Only the getter substitutes "" for null. For example, with instrumentType never set,
     * getInstrumentType() returns "" while the field itself stays null.
     */
    public String getInstrumentType() {
        return instrumentType == null ? "" : instrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        this.instrumentType = instrumentType;
    }

    public String getInstrumentName() {
        return instrumentName == null ? "" : instrumentName;
    }

    public void setInstrumentName(String instrumentName) {
        this.instrumentName = instrumentName;
    }

    public String getClassTimeType() {
        return classTimeType == null ? "" : classTimeType;
    }

    public void setClassTimeType(String classTimeType) {
        this.classTimeType = classTimeType;
    }

    public String getTeacherId() {
        return teacherId == null ? "" : teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName == null ? "" : teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getTeacherClass() {
        // Unlike teacherName and teacherIcon, this getter does no null-to-empty mapping.
        return teacherClass;
    }

    public void setTeacherClass(String teacherClass) {
        this.teacherClass = teacherClass;
    }

    public String getTeacherIcon() {
        return teacherIcon == null ? "" : teacherIcon;
    }

    public void setTeacherIcon(String teacherIcon) {
        this.teacherIcon = teacherIcon;
    }


    public List<TimeBean> getTimeBeans() {
        return timeBeans;
    }

    public void setTimeBeans(List<TimeBean> timeBeans) {
        this.timeBeans = timeBeans;
    }

    public List<Long> getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(List<Long> timeStamp) {
        this.timeStamp = timeStamp;
    }

    /**
     * Empty serializable nested type; the timeBeans list holds instances of it, and they carry no
     * fields of their own.
     */
    public static class TimeBean implements Serializable {
    }
}
