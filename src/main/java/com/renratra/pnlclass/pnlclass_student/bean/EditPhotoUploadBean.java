/*
 * Groups upload details about a course with an ordered list of per-photo entries, where each entry
 * is a DetailsBean pairing a file path with three int settings. Both classes are mutable holders,
 * and getDetailList returns the stored list itself, so changes made through it show up in this
 * object.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class EditPhotoUploadBean {

    private String name;
    private String courseName;
    private String timeCreated;
    private String courseId;
    private String details;
    /**
     * The field name starts with a capital letter, and its setter takes instrumentType in lower
     * case and assigns without this., which works only because the two names differ in case.
     */
    private String InstrumentType;
    /**
     * Null until setDetailList is called, so callers must check before iterating.
     */
    private List<DetailsBean> detailList;

    public List<DetailsBean> getDetailList() {
        return detailList;
    }

    public void setDetailList(List<DetailsBean> detailList) {
        this.detailList = detailList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getTimeCreated() {
        return timeCreated;
    }

    public void setTimeCreated(String timeCreated) {
        this.timeCreated = timeCreated;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getInstrumentType() {
        return InstrumentType;
    }

    public void setInstrumentType(String instrumentType) {
        InstrumentType = instrumentType;
    }

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    /**
     * Static nested class, so entries can be built without an EditPhotoUploadBean instance, either
     * empty and filled by setters or all at once through the four-argument constructor.
     */
    public static class DetailsBean {

        private String filePath;
        private int sorts;
        private int rotate;
        private int distinguishStatus;

        public DetailsBean() {
        }

        /**
         * Arguments go filePath, sorts, rotate, distinguishStatus, and because the three ints are
         * adjacent, swapping two of them still compiles.
         */
        public DetailsBean(String filePath, int sorts, int rotate, int distinguishStatus) {
            this.filePath = filePath;
            this.sorts = sorts;
            this.rotate = rotate;
            this.distinguishStatus = distinguishStatus;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public int getSorts() {
            return sorts;
        }

        public void setSorts(int sorts) {
            this.sorts = sorts;
        }

        public int getRotate() {
            return rotate;
        }

        public void setRotate(int rotate) {
            this.rotate = rotate;
        }

        public int getDistinguishStatus() {
            return distinguishStatus;
        }

        public void setDistinguishStatus(int distinguishStatus) {
            this.distinguishStatus = distinguishStatus;
        }
    }
}
