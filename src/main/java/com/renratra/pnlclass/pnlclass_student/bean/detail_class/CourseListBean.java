/*
 * Wraps a list of class score rows. Each row holds class and course ids, a course name and type, a
 * name and book name, an electronic music flag, and a list of images, each with a music id, an
 * image url and a private video url. The row and image types implement Serializable, so a row list
 * can be written whole, while the outer wrapper does not.
 */
package com.renratra.pnlclass.pnlclass_student.bean.detail_class;

import java.io.Serializable;
import java.util.List;

public class CourseListBean {

    /**
     * Null until setRows is called; the list is kept by reference, not copied.
     */
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * A score of the class. Rows without bookName are self-uploaded sheets named by name.
     * Serializable: the list goes in an Intent.
     */
    public static class RowsBean implements Serializable {

        private String classId;
        private String courseId;
        private String courseName;
        /**
         * courseType is an int, 0 when unset, while both ids are Strings.
         */
        private int courseType;
        private String name;
        private String bookName;
        /**
         * A String, not a boolean, so any yes-or-no test on it is a string compare left to the
         * reader; it is null when unset.
         */
        private String hasElectronicMusic;
        /**
         * Each element is a CourseImageBean, which is Serializable, so serializing a row carries
         * its images along.
         */
        private List<CourseImageBean> courseImage;

        public String getClassId() {
            return classId;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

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

        public int getCourseType() {
            return courseType;
        }

        public void setCourseType(int courseType) {
            this.courseType = courseType;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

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
         * Must stay Serializable, or serializing a RowsBean whose image list holds one of these
         * throws NotSerializableException.
         */
        public static class CourseImageBean implements Serializable {

            /**
             * musicId is an int and 0 when unset; the two urls are null when unset.
             */
            private int musicId;
            private String courseImageUrl;
            private String coursePrivateVideoUrl;

            public int getMusicId() {
                return musicId;
            }

            public void setMusicId(int musicId) {
                this.musicId = musicId;
            }

            public String getCourseImageUrl() {
                return courseImageUrl;
            }

            public void setCourseImageUrl(String courseImageUrl) {
                this.courseImageUrl = courseImageUrl;
            }

            public String getCoursePrivateVideoUrl() {
                return coursePrivateVideoUrl;
            }

            public void setCoursePrivateVideoUrl(String coursePrivateVideoUrl) {
                this.coursePrivateVideoUrl = coursePrivateVideoUrl;
            }
        }
    }
}
