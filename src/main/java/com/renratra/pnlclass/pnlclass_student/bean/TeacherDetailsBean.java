/*
 * Holds a teacher's profile and level details: id, head icon, shown name, title type and style,
 * level texts, a subsidy name, and two label and coefficient pairs. Every field has a getter and
 * setter that store and return the value as given, with no computation between fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class TeacherDetailsBean {


    /**
     * teacherId is an int here, while the class rows in StudentRecordInfoListBean keep teacherId
     * as a string, so matching the two needs a conversion.
     */
    private int teacherId;
    private String headIcon;
    private String teacherShowName;
    /**
     * The title type, name and style type trio matches the same three fields in
     * StudentRecordInfoListBean rows, with the same types.
     */
    private int teacherTitleType;
    private String teacherTitleName;
    private int teacherTitleStyleType;
    /**
     * The three level texts are strings, so any ratio in textTeacherLevelActualRatio is held as
     * text, not as a number.
     */
    private String textTeacherLevelActualRatio;
    private String textTeacherLevelCaption;
    private String textTeacherLevelDemo;
    /**
     * hadMoreThanDoubleClass is an int flag rather than a boolean; it reads as 0 if never set.
     */
    private int hadMoreThanDoubleClass;
    private String subsidyName;
    /**
     * Each ratio comes as a string label and a float coefficient set separately: normalRatioLable
     * with normalRatioCoefficient, and actualRatioLable with actualRatioCoefficient. Nothing keeps
     * a label in step with its number.
     */
    private String normalRatioLable;
    /**
     * Coefficients are floats and default to 0.0 if unset, so multiplying by an unset coefficient
     * gives 0.
     */
    private float normalRatioCoefficient;
    private String actualRatioLable;
    private float actualRatioCoefficient;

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

    public int getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(int teacherId) {
        this.teacherId = teacherId;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public String getTeacherShowName() {
        return teacherShowName;
    }

    public void setTeacherShowName(String teacherShowName) {
        this.teacherShowName = teacherShowName;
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

    public String getTextTeacherLevelActualRatio() {
        return textTeacherLevelActualRatio;
    }

    public void setTextTeacherLevelActualRatio(String textTeacherLevelActualRatio) {
        this.textTeacherLevelActualRatio = textTeacherLevelActualRatio;
    }

    public String getTextTeacherLevelCaption() {
        return textTeacherLevelCaption;
    }

    public void setTextTeacherLevelCaption(String textTeacherLevelCaption) {
        this.textTeacherLevelCaption = textTeacherLevelCaption;
    }

    public String getTextTeacherLevelDemo() {
        return textTeacherLevelDemo;
    }

    public void setTextTeacherLevelDemo(String textTeacherLevelDemo) {
        this.textTeacherLevelDemo = textTeacherLevelDemo;
    }

    public int getHadMoreThanDoubleClass() {
        return hadMoreThanDoubleClass;
    }

    public void setHadMoreThanDoubleClass(int hadMoreThanDoubleClass) {
        this.hadMoreThanDoubleClass = hadMoreThanDoubleClass;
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
}
