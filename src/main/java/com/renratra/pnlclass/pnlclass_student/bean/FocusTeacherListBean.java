/*
 * Wraps a list of row entries, each a RowsBean describing one teacher with display strings,
 * numeric flags, two coefficient-and-label pairs and two lists. All members are plain mutable
 * fields behind getters and setters. The flags are ints rather than booleans, so callers compare
 * against numbers, and every int reads 0 until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class FocusTeacherListBean {
    /**
     * Null until setRows is called, and getRows returns the stored list, so edits made through it,
     * such as toggling a row's isCheck, change this bean directly.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * Static nested class, so rows can be created and filled without a FocusTeacherListBean
     * instance.
     */
    public static class RowsBean {
        private int teacherId;
        private String teacherShowName;
        private int gender;
        private String headIcon;
        private String desc;
        private int teacherTitleType;
        private String subsidyName;
        /**
         * Each float coefficient has a separate String label, and setting a coefficient does not
         * change its label, so the two must be updated together to stay consistent.
         */
        private float actualRatioCoefficient; //实际数字系数
        private String actualRatioLable; //实际比例标签
        private float normalRatioCoefficient; //正常数字系数
        private String normalRatioLable; //正常比例标签
        /**
         * concernedInstrumentType is a single int while instrumentType below is a list of strings,
         * and the class does not relate one to the other.
         */
        private int concernedInstrumentType;
        private int workIdFormat;
        /**
         * labels and instrumentType start null and are returned by reference, so a caller must
         * null-check before iterating.
         */
        private List<LabelsBean> labels;
        private List<String> instrumentType;
        /**
         * Flag stored as int, so a freshly created row reads 0 for isCheck, follow and
         * isShowFixedButton.
         */
        private int isCheck;//选中状态 0：未选中  1：选中
        private int follow;//1已关注 0未关注
        private int isShowFixedButton; //1固定单位

        public int getIsShowFixedButton() {
            return isShowFixedButton;
        }

        public void setIsShowFixedButton(int isShowFixedButton) {
            this.isShowFixedButton = isShowFixedButton;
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

        public int getIsCheck() {
            return isCheck;
        }

        /**
         * The parameter is named check, so the plain assignment needs no this. prefix to reach the
         * field isCheck.
         */
        public void setIsCheck(int check) {
            isCheck = check;
        }

        public int getFollow() {
            return follow;
        }

        /**
         * Stores any int as given, with no limit to the two values documented on the field.
         */
        public void setFollow(int follow) {
            this.follow = follow;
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

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadIcon() {
            return headIcon;
        }

        public void setHeadIcon(String headIcon) {
            this.headIcon = headIcon;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getTeacherTitleType() {
            return teacherTitleType;
        }

        public void setTeacherTitleType(int teacherTitleType) {
            this.teacherTitleType = teacherTitleType;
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

        public int getConcernedInstrumentType() {
            return concernedInstrumentType;
        }

        public void setConcernedInstrumentType(int concernedInstrumentType) {
            this.concernedInstrumentType = concernedInstrumentType;
        }

        public int getWorkIdFormat() {
            return workIdFormat;
        }

        public void setWorkIdFormat(int workIdFormat) {
            this.workIdFormat = workIdFormat;
        }

        public List<LabelsBean> getLabels() {
            return labels;
        }

        public void setLabels(List<LabelsBean> labels) {
            this.labels = labels;
        }

        public List<String> getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(List<String> instrumentType) {
            this.instrumentType = instrumentType;
        }

    }
}
