/*
 * Wraps a list of course rows, each with an int id, a name, an audio URL, a video file path and an
 * int isCheck state. Getters and setters only, and the state is a plain int with no checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class ScoreListBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * isCheck: 0 not chosen, 1 chosen, 2 already in the practice list.
     */
    public static class RowsBean {

        /**
         * An int id that reads 0 when unset. Its type differs from the String courseId in
         * PublicCourseEntities.
         */
        private int courseId;
        private String courseName;
        private String courseAudioUrl;
        private String courseVideoFilePath;
        /**
         * Any int can be stored, and an unset row reads 0. A toggle written as 1 - isCheck turns 2
         * into -1, so the value 2 must be handled before toggling.
         */
        private int isCheck;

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

        public int getIsCheck() {
            return isCheck;
        }

        public void setIsCheck(int isCheck) {
            this.isCheck = isCheck;
        }
    }
}
