/*
 * Describes one mark record. It holds class, student and song identifiers, the mark's colour,
 * frame position, type and page, option and role values, all kept as strings, plus a list of x/y
 * points kept as doubles. There is no logic beyond the accessors. toString prints every field, and
 * the point list prints through each element's own toString, so a whole record fits in one log
 * line.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class MarkRecordBean {

    private String classId;
    private String classStartTime;
    private String markColor;
    /**
     * Frame coordinates are strings, so any arithmetic needs parsing first, for example
     * Double.parseDouble(markFrameX). A null or non-numeric value would throw at that point.
     */
    private String markFrameX;
    private String markFrameY;
    private String markType;
    private String optionId;
    private String optionType;
    private String page;
    private String periodTime;
    private String role;
    private String songId;
    private String songName;
    private String songType;
    private String studentId;
    /**
     * Null until setPointArray is called, and then toString shows pointArray=null. For a standard
     * list holding one point (1.0, 2.0), it prints pointArray=[PointArrayBean{pointX=1.0,
     * pointY=2.0}].
     */
    private List<PointArrayBean> pointArray;

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassStartTime() {
        return classStartTime;
    }

    public void setClassStartTime(String classStartTime) {
        this.classStartTime = classStartTime;
    }

    public String getMarkColor() {
        return markColor;
    }

    public void setMarkColor(String markColor) {
        this.markColor = markColor;
    }

    public String getMarkFrameX() {
        return markFrameX;
    }

    public void setMarkFrameX(String markFrameX) {
        this.markFrameX = markFrameX;
    }

    public String getMarkFrameY() {
        return markFrameY;
    }

    public void setMarkFrameY(String markFrameY) {
        this.markFrameY = markFrameY;
    }

    public String getMarkType() {
        return markType;
    }

    public void setMarkType(String markType) {
        this.markType = markType;
    }

    public String getOptionId() {
        return optionId;
    }

    public void setOptionId(String optionId) {
        this.optionId = optionId;
    }

    public String getOptionType() {
        return optionType;
    }

    public void setOptionType(String optionType) {
        this.optionType = optionType;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPeriodTime() {
        return periodTime;
    }

    public void setPeriodTime(String periodTime) {
        this.periodTime = periodTime;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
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

    public String getSongType() {
        return songType;
    }

    public void setSongType(String songType) {
        this.songType = songType;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public List<PointArrayBean> getPointArray() {
        return pointArray;
    }

    public void setPointArray(List<PointArrayBean> pointArray) {
        this.pointArray = pointArray;
    }

    @Override
    public String toString() {
        // String concatenation turns a null field into the word null inside the quotes, as in
        // classId='null'. An unset field therefore looks the same as one set to the string "null".
        return "MarkRecordBean{" +
                "classId='" + classId + '\'' +
                ", classStartTime='" + classStartTime + '\'' +
                ", markColor='" + markColor + '\'' +
                ", markFrameX='" + markFrameX + '\'' +
                ", markFrameY='" + markFrameY + '\'' +
                ", markType='" + markType + '\'' +
                ", optionId='" + optionId + '\'' +
                ", optionType='" + optionType + '\'' +
                ", page='" + page + '\'' +
                ", periodTime='" + periodTime + '\'' +
                ", role='" + role + '\'' +
                ", songId='" + songId + '\'' +
                ", songName='" + songName + '\'' +
                ", songType='" + songType + '\'' +
                ", studentId='" + studentId + '\'' +
                ", pointArray=" + pointArray +
                '}';
    }

    public static class PointArrayBean {

        /**
         * Both coordinates default to 0.0 until set, so an unset point cannot be told apart from
         * one placed at the origin.
         */
        private double pointX;
        private double pointY;

        public double getPointX() {
            return pointX;
        }

        public void setPointX(double pointX) {
            this.pointX = pointX;
        }

        public double getPointY() {
            return pointY;
        }

        public void setPointY(double pointY) {
            this.pointY = pointY;
        }

        @Override
        public String toString() {
            // For pointX 1.5 and pointY 2, this returns PointArrayBean{pointX=1.5, pointY=2.0},
            // since a double always prints with a decimal part.
            return "PointArrayBean{" +
                    "pointX=" + pointX +
                    ", pointY=" + pointY +
                    '}';
        }
    }
}
