/*
 * Wraps a list of scores from the last class. Each entry holds class and course ids, a course name
 * and type, a book id and name, a plain name, an int isHave, and a list of CourseImages. Unlike
 * the rows of CourseListBean, neither type here implements Serializable.
 */
package com.renratra.pnlclass.pnlclass_student.bean.detail_class;

import com.renratra.pnlclass.pnlclass_student.bean.CourseImages;
import java.util.List;

public class LastClassListBean {

    /**
     * Null until setMusicScore is called; stored by reference, not copied.
     */
    private List<MusicScoreBean> musicScore;

    public List<MusicScoreBean> getMusicScore() {
        return musicScore;
    }

    public void setMusicScore(List<MusicScoreBean> musicScore) {
        this.musicScore = musicScore;
    }

    /**
     * courseType 1 is a library score; other types are uploaded sheets named by name.
     */
    public static class MusicScoreBean {

        private String classId;
        private String courseId;
        private String courseName;
        /**
         * An int, so an entry with no type stays 0, which is not the library value 1 and so counts
         * among the uploaded sheets.
         */
        private int courseType;
        private String bookId;
        private String bookName;
        private String name;
        /**
         * isHave is an int flag whose values are not fixed here; it is 0 when unset.
         */
        private int isHave;
        /**
         * Images use the shared CourseImages type from the parent package, not the nested
         * CourseImageBean of CourseListBean, so the two image lists are not interchangeable.
         */
        private List<CourseImages> courseImage;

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

        public String getBookId() {
            return bookId;
        }

        public void setBookId(String bookId) {
            this.bookId = bookId;
        }

        public String getBookName() {
            return bookName;
        }

        public void setBookName(String bookName) {
            this.bookName = bookName;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getIsHave() {
            return isHave;
        }

        public void setIsHave(int isHave) {
            this.isHave = isHave;
        }

        public List<CourseImages> getCourseImage() {
            return courseImage;
        }

        public void setCourseImage(List<CourseImages> courseImage) {
            this.courseImage = courseImage;
        }
    }
}
