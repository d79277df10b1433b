/*
 * Holds the detail of one class as given: the class name, teacher nick and head icon, a start and
 * end time, an int status, and two lists. musicScore holds course entries, each with audio and
 * video paths and its own list of page images; wareList holds files, each with a name, creation
 * time, type, suffix, path and its own list of images with a rotate value. The nested image
 * classes are separate types, so an image from one list cannot be put in the other without copying
 * its fields. Getters return stored values and lists as given.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Detail of a group class: its music scores and its courseware files.
 */
public class ManyClassDetailBean {

    // The class itself; times are in seconds, like CouresDetailBean's.
    private String className;
    private String teacherNick;
    private String headIcon;
    /**
     * Both times are longs; the length of the class in seconds is classEnd minus classStart, for
     * example 5400 minus 3600 gives 1800 seconds, or 30 minutes. Nothing checks that the end comes
     * after the start.
     */
    private long classStart;
    private long classEnd;
    /**
     * An int, so an absent status reads 0.
     */
    private int status;
    private List<MusicScoreBean> musicScore;
    private List<WareListBean> wareList;

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public String getTeacherNick() {
        return teacherNick;
    }

    public void setTeacherNick(String teacherNick) {
        this.teacherNick = teacherNick;
    }

    public String getHeadIcon() {
        return headIcon;
    }

    public void setHeadIcon(String headIcon) {
        this.headIcon = headIcon;
    }

    public long getClassStart() {
        return classStart;
    }

    public void setClassStart(long classStart) {
        this.classStart = classStart;
    }

    public long getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(long classEnd) {
        this.classEnd = classEnd;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<MusicScoreBean> getMusicScore() {
        return musicScore;
    }

    public void setMusicScore(List<MusicScoreBean> musicScore) {
        this.musicScore = musicScore;
    }

    public List<WareListBean> getWareList() {
        return wareList;
    }

    public void setWareList(List<WareListBean> wareList) {
        this.wareList = wareList;
    }

    public static class MusicScoreBean {

        /**
         * An int course id, unlike the string courseId of IndependentUploadListBean, so it reads 0
         * when absent.
         */
        private int courseId;
        private String courseName;
        /**
         * An int code kept as given; 0 when absent.
         */
        private int courseType;
        private String bookName;
        private String courseAudioUrl;
        private String courseVideoFilePath;
        /**
         * Each entry holds one image string, courseImageUrl; the list keeps the order it was given
         * in.
         */
        private List<CourseImageBean> courseImage;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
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

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getCourseAudioUrl() {
            return courseAudioUrl;
        }

        public void setCourseAudioUrl(String courseAudioUrl) {
            this.courseAudioUrl = courseAudioUrl;
        }

        public String getCourseVideoFilePath() {
            return courseVideoFilePath;
        }

        public void setCourseVideoFilePath(String courseVideoFilePath) {
            this.courseVideoFilePath = courseVideoFilePath;
        }

        public List<CourseImageBean> getCourseImage() {
            return courseImage;
        }

        public void setCourseImage(List<CourseImageBean> courseImage) {
            this.courseImage = courseImage;
        }

        public static class CourseImageBean {

            private String courseImageUrl;

            public String getCourseImageUrl() {
                return courseImageUrl;
            }

            public void setCourseImageUrl(String courseImageUrl) {
                this.courseImageUrl = courseImageUrl;
            }
        }
    }

    public static class WareListBean {

        private String coursewareName;
        /**
         * Held as a long and not converted here.
         */
        private long createTime;
        /**
         * Type and suffix are separate strings, so nothing here keeps them consistent with
         * filePath.
         */
        private String fileType;
        private String fileSuffix;
        private String filePath;
        /**
         * Null when none is set, so a caller must handle a null list as well as an empty one.
         */
        private List<ImageListBean> imageList;

        public String getCoursewareName() {
            return coursewareName;
        }

        public void setCoursewareName(String coursewareName) {
            this.coursewareName = coursewareName;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getFileType() {
            return fileType;
        }

        public void setFileType(String fileType) {
            this.fileType = fileType;
        }

        public String getFileSuffix() {
            return fileSuffix;
        }

        public void setFileSuffix(String fileSuffix) {
            this.fileSuffix = fileSuffix;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public List<ImageListBean> getImageList() {
            return imageList;
        }

        public void setImageList(List<ImageListBean> imageList) {
            this.imageList = imageList;
        }

        /**
         * One image of a courseware file; its filePath is a different field from the outer
         * WareListBean's filePath, even though the name is the same.
         */
        public static class ImageListBean {

            private String filePath;
            /**
             * An int kept as given and read 0 when absent; nothing here applies it to an image.
             */
            private int rotate;

            public String getFilePath() {
                return filePath;
            }

            public void setFilePath(String filePath) {
                this.filePath = filePath;
            }

            public int getRotate() {
                return rotate;
            }

            public void setRotate(int rotate) {
                this.rotate = rotate;
            }
        }
    }
}
