/*
 * Holds one page of rows; each row describes an uploaded course with its ids, names, a creation
 * time, a flag kept as text and a list of page images. Two booleans on each row, delete and
 * is_selected, are set on the client side and default to false, so every row starts unpicked until
 * the client sets them. The image entries carry an id, two address strings and three int codes,
 * all left at 0 or null when absent. The getters return the stored lists themselves, so changing
 * them changes the bean.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of the scores the student uploaded.
 */
public class IndependentUploadListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        /**
         * Ids are strings here, so a missing id reads null, not 0.
         */
        private String courseId;
        private String courseName;
        private String name;
        private String classId;
        /** seconds */
        private long createTime;
        /** "1" when an electronic score exists */
        private String hasElectronicMusic;
        private List<CourseImageBean> courseImage;
        /** picked for deleting; set by the client */
        private boolean delete;
        /** picked; set by the client */
        private boolean is_selected;

        public String getCourseId() {
            return courseId;
        }

        public void setCourseId(String courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        /**
         * Seconds, while java.util.Date and System.currentTimeMillis use milliseconds, so multiply
         * by 1000 first; for example 60 seconds becomes 60000 ms.
         */
        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        /**
         * Returns text, so a check compares against the string "1" rather than a number; a null
         * value does not equal "1".
         */
        public String getHasElectronicMusic() {
            return hasElectronicMusic;
        }

        public void setHasElectronicMusic(String hasElectronicMusic) {
            this.hasElectronicMusic = hasElectronicMusic;
        }

        public List<CourseImageBean> getCourseImage() {
            return courseImage;
        }

        public void setCourseImage(List<CourseImageBean> courseImage) {
            this.courseImage = courseImage;
        }

        /**
         * Client-side state: it changes only when setDelete is called, and a fresh row reads
         * false.
         */
        public boolean isDelete() {
            return delete;
        }

        public void setDelete(boolean delete) {
            this.delete = delete;
        }

        /**
         * Same rule as isDelete: a fresh row reads false until setIs_selected is called.
         */
        public boolean isIs_selected() {
            return is_selected;
        }

        public void setIs_selected(boolean is_selected) {
            this.is_selected = is_selected;
        }

        /**
         * One image of a course; id, rotate, distinguishStatus and instrumentType are ints that
         * read 0 when absent, so 0 cannot be told from a missing value.
         */
        public static class CourseImageBean {

            private int id;
            private String url;
            /**
             * Kept apart from url; either can be null independently.
             */
            private String smallUrl;
            private int rotate;
            private int distinguishStatus;
            private int instrumentType;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getSmallUrl() {
                return smallUrl;
            }

            public void setSmallUrl(String smallUrl) {
                this.smallUrl = smallUrl;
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

            public int getInstrumentType() {
                return instrumentType;
            }

            public void setInstrumentType(int instrumentType) {
                this.instrumentType = instrumentType;
            }
        }
    }
}
