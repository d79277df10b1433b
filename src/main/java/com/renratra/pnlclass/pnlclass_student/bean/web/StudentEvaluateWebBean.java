/*
 * Carries one review: a class id, text, an int level, a list of tag ids, an anonymity flag and two
 * String status fields, all set and read through plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

import java.util.List;

/**
 * A student's review of the teacher; anonymous 1 hides the name.
 */
public class StudentEvaluateWebBean {

    private String classId;
    private String desc;
    /**
     * Any int is kept here; there is no range check.
     */
    private int level;
    /**
     * The list given to setTagIds is stored by reference, so later changes by the caller show in
     * this bean; null stays null.
     */
    private List<String> tagIds;
    private int anonymous;
    /**
     * payStatus and hasFixedClass are Strings, not booleans or ints.
     */
    private String payStatus;
    private String hasFixedClass;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public List<String> getTagIds() {
        return tagIds;
    }

    public void setTagIds(List<String> tagIds) {
        this.tagIds = tagIds;
    }

    public int getAnonymous() {
        return anonymous;
    }

    public void setAnonymous(int anonymous) {
        this.anonymous = anonymous;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getHasFixedClass() {
        return hasFixedClass;
    }

    public void setHasFixedClass(String hasFixedClass) {
        this.hasFixedClass = hasFixedClass;
    }
}
