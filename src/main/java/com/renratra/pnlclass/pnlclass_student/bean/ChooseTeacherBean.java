/*
 * Data holder for the temporary-class teacher reply: a String canTempClass, an errorMsg object, a
 * teacher list and a class type list. Each TeacherListBean carries a teacher's id, display name,
 * head icon, gender, follow value, description, subsidy name, a float ratio coefficient with two
 * ratio label strings, labels and a title type; ErrorMsgBean carries a code, a message and a
 * userStatus. Accessors only store and return fields, and nothing checks a value.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Teachers that can take a temporary class, or why none can (canTempClass "0" with errorMsg).
 */
public class ChooseTeacherBean {

    /**
     * A String, so test it with "0".equals(getCanTempClass()); == compares references, and null
     * (never set) is not "0".
     */
    private String canTempClass;
    /**
     * Null when never set, so check getErrorMsg() for null before calling getMsg() or getCode().
     */
    private ErrorMsgBean errorMsg;
    /**
     * Null when never set rather than an empty list, so guard before iterating.
     */
    private List<TeacherListBean> teacherList;
    private List<ClassTypeBean> classType;

    public String getCanTempClass() {
        return canTempClass;
    }

    public void setCanTempClass(String canTempClass) {
        this.canTempClass = canTempClass;
    }

    public ErrorMsgBean getErrorMsg() {
        return errorMsg;
    }

    public void setErrorMsg(ErrorMsgBean errorMsg) {
        this.errorMsg = errorMsg;
    }

    public List<TeacherListBean> getTeacherList() {
        return teacherList;
    }

    public void setTeacherList(List<TeacherListBean> teacherList) {
        this.teacherList = teacherList;
    }

    public List<ClassTypeBean> getClassType() {
        return classType;
    }

    public void setClassType(List<ClassTypeBean> classType) {
        this.classType = classType;
    }

    public static class ErrorMsgBean {

        /**
         * code is a String while userStatus is an int, so code is compared with equals and
         * userStatus with ==.
         */
        private String code;
        private String msg;
        private int userStatus;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public int getUserStatus() {
            return userStatus;
        }

        public void setUserStatus(int userStatus) {
            this.userStatus = userStatus;
        }
    }

    public static class TeacherListBean {

        /**
         * An int that reads 0 when never set, so 0 here cannot be told apart from a missing id.
         */
        private int teacherId;
        private String teacherShowName;
        private String headIcon;
        /**
         * gender and follow are ints, not booleans; each holds what the reply sends, and 0 when
         * never set.
         */
        private int gender;
        private int follow;
        private String desc;
        private String subsidyName;
        /**
         * A float, so decimals are approximate: 1.1f is stored as 1.10000002384185791015625, and
         * 1.1f == 1.1 is false because the float widens to that double; the two label strings
         * beside it carry text as given.
         */
        private float actualRatioCoefficient;
        private String actualRatioLable;
        private String normalRatioLable;
        private List<LabelsBean> labels;
        private int teacherTitleType;

        public int getTeacherTitleType() {
            return teacherTitleType;
        }

        public void setTeacherTitleType(int teacherTitleType) {
            this.teacherTitleType = teacherTitleType;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public void setTeacherId(int teacherId) {
            this.teacherId = teacherId;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getSubsidyName() {
            return subsidyName;
        }

        public void setSubsidyName(String subsidyName) {
            this.subsidyName = subsidyName;
        }

        public float getActualRatioCoefficient() {
            return actualRatioCoefficient;
        }

        public void setActualRatioCoefficient(float actualRatioCoefficient) {
            this.actualRatioCoefficient = actualRatioCoefficient;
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
    }
}
