/*
 * Wraps one nested record type, MusicScoreBean, which holds a score's place in an order together
 * with the student, class and course it belongs to. The outer class has no fields of its own.
 */
package com.renratra.pnlclass.pnlclass_student.bean.detail_class;

/**
 * The new order of the scores of a class, sent as JSON.
 */
public class MusicSortBean {

    /**
     * Static nested, so instances need no enclosing MusicSortBean object.
     */
    public static class MusicScoreBean {

        /**
         * This is the position in the order. Like the other int fields it reads as 0 until set, so
         * an unset sort cannot be told apart from an explicit 0.
         */
        private int sort;
        private int studentId;
        /**
         * classId and courseId are Strings while studentId is an int; keep those types when
         * filling this from other beans.
         */
        private String classId;
        private String courseId;
        private String courseName;
        private int courseType;
        private String name;

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getStudentId() {
            return studentId;
        }

        public void setStudentId(int studentId) {
            this.studentId = studentId;
        }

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
    }
}
