/*
 * Holds a book search result split into two lists, aiBooks and ocrBooks. Their element types,
 * AiBooksBean and OcrBooksBean, declare the same seventeen fields with the same names and types,
 * but they are separate classes, so an element of one list cannot be put in the other without
 * copying each field. Every member is a plain getter or setter over one field, and nothing
 * validates, converts or combines values. Each setter keeps the caller's list reference, so later
 * changes the caller makes to that list show through the getter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class SearchBook {

    /**
     * Null until setAiBooks runs, so iterating the getter's result before then throws a
     * NullPointerException.
     */
    private List<AiBooksBean> aiBooks;

    /**
     * Also null until its setter runs; the two lists are independent and may differ in length or
     * both be empty.
     */
    private List<OcrBooksBean> ocrBooks;

    public List<AiBooksBean> getAiBooks() {
        return aiBooks;
    }

    /**
     * Null is accepted and returns the field to its starting state, and the elements are not
     * checked, so a list holding null entries is stored as it is.
     */
    public void setAiBooks(List<AiBooksBean> aiBooks) {
        this.aiBooks = aiBooks;
    }

    public List<OcrBooksBean> getOcrBooks() {
        return ocrBooks;
    }

    /**
     * Behaves like setAiBooks, for the OCR list.
     */
    public void setOcrBooks(List<OcrBooksBean> ocrBooks) {
        this.ocrBooks = ocrBooks;
    }


    /**
     * Has only the implicit no-argument constructor, so a new instance starts with every field at
     * its default and is filled one field at a time.
     */
    public static class OcrBooksBean {

        /**
         * The image address is kept as two separate strings, and nothing in this class joins them,
         * so the reader decides how prefix and suffix combine.
         */
        private String imgUrlPrefix;
        private String imgUrlSuffix;
        private String bookName;
        /**
         * bookId and the other int fields start at 0 and cannot be null, so a field whose setter
         * was never called reads back as 0, which cannot be told apart from an explicit 0.
         */
        private int bookId;
        private String author;
        /**
         * hasVideo and hasAudio are ints, not booleans, and no range is enforced, so any int set
         * here is returned unchanged.
         */
        private int hasVideo;
        private int hasAudio;
        /**
         * filePath, musicFilePath and videoFilePath are independent strings, with no check that
         * they agree with hasVideo or hasAudio.
         */
        private String filePath;
        private String publishHouse;
        private int courseId;
        private String courseName;
        private int imageId;
        private String musicFilePath;
        private String videoFilePath;
        /**
         * series, isLately and instrumentType are stored as raw ints with no range check.
         */
        private int series;
        private int isLately;
        private int instrumentType;

        public String getImgUrlPrefix() {
            return imgUrlPrefix;
        }

        public void setImgUrlPrefix(String imgUrlPrefix) {
            this.imgUrlPrefix = imgUrlPrefix;
        }

        public String getImgUrlSuffix() {
            return imgUrlSuffix;
        }

        public void setImgUrlSuffix(String imgUrlSuffix) {
            this.imgUrlSuffix = imgUrlSuffix;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getHasAudio() {
            return hasAudio;
        }

        public void setHasAudio(int hasAudio) {
            this.hasAudio = hasAudio;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getPublishHouse() {
            return publishHouse;
        }

        public void setPublishHouse(String publishHouse) {
            this.publishHouse = publishHouse;
        }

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

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getMusicFilePath() {
            return musicFilePath;
        }

        public void setMusicFilePath(String musicFilePath) {
            this.musicFilePath = musicFilePath;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public int getSeries() {
            return series;
        }

        public void setSeries(int series) {
            this.series = series;
        }

        public int getIsLately() {
            return isLately;
        }

        public void setIsLately(int isLately) {
            this.isLately = isLately;
        }

        public int getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(int instrumentType) {
            this.instrumentType = instrumentType;
        }
    }

    /**
     * Static nested, so instances need no outer SearchBook. There is no equals or hashCode, so two
     * entries with the same bookId compare as different objects.
     */
    public static class AiBooksBean {
        /**
         * Unset String fields here are null rather than empty, so string operations on a getter
         * result need a null check first.
         */
        private String imgUrlPrefix;
        private String imgUrlSuffix;
        private String bookName;
        /**
         * As in OcrBooksBean, ints that are never set read back as 0.
         */
        private int bookId;
        private String author;
        private int hasVideo;
        private int hasAudio;
        private String filePath;
        private String publishHouse;
        private int courseId;
        private String courseName;
        private int imageId;
        private String musicFilePath;
        private String videoFilePath;
        private int series;
        private int isLately;
        private int instrumentType;

        public String getImgUrlPrefix() {
            return imgUrlPrefix;
        }

        public void setImgUrlPrefix(String imgUrlPrefix) {
            this.imgUrlPrefix = imgUrlPrefix;
        }

        public String getImgUrlSuffix() {
            return imgUrlSuffix;
        }

        public void setImgUrlSuffix(String imgUrlSuffix) {
            this.imgUrlSuffix = imgUrlSuffix;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public int getBookId() {
            return bookId;
        }

        public void setBookId(int bookId) {
            this.bookId = bookId;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }

        public int getHasVideo() {
            return hasVideo;
        }

        public void setHasVideo(int hasVideo) {
            this.hasVideo = hasVideo;
        }

        public int getHasAudio() {
            return hasAudio;
        }

        public void setHasAudio(int hasAudio) {
            this.hasAudio = hasAudio;
        }

        public String getFilePath() {
            return filePath;
        }

        public void setFilePath(String filePath) {
            this.filePath = filePath;
        }

        public String getPublishHouse() {
            return publishHouse;
        }

        public void setPublishHouse(String publishHouse) {
            this.publishHouse = publishHouse;
        }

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

        public int getImageId() {
            return imageId;
        }

        public void setImageId(int imageId) {
            this.imageId = imageId;
        }

        public String getMusicFilePath() {
            return musicFilePath;
        }

        public void setMusicFilePath(String musicFilePath) {
            this.musicFilePath = musicFilePath;
        }

        public String getVideoFilePath() {
            return videoFilePath;
        }

        public void setVideoFilePath(String videoFilePath) {
            this.videoFilePath = videoFilePath;
        }

        public int getSeries() {
            return series;
        }

        public void setSeries(int series) {
            this.series = series;
        }

        public int getIsLately() {
            return isLately;
        }

        public void setIsLately(int isLately) {
            this.isLately = isLately;
        }

        public int getInstrumentType() {
            return instrumentType;
        }

        public void setInstrumentType(int instrumentType) {
            this.instrumentType = instrumentType;
        }
    }

}
