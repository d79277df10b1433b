/*
 * Wraps one page of rows, each a finished task with its name, description, two point counts, a
 * completion time, an int status and a validDayDesc text.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of finished tasks.
 */
public class MissionFinishBean {

    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    /**
     * One task entry; all fields keep their Java defaults until set.
     */
    public static class RowsBean {

        private String taskName;
        private String taskDesc;
        /**
         * Two separate int counts; nothing here relates growPoints to goalPoints, and both read 0
         * when absent.
         */
        private int growPoints;
        private int goalPoints;
        /**
         * A long stored as given; it is not converted to a date here.
         */
        private long completionTime;
        /**
         * An int, so an absent status reads 0.
         */
        private int status;
        /**
         * Kept as given; null when absent.
         */
        private String validDayDesc;

        public String getTaskName() {
            return taskName;
        }

        public void setTaskName(String taskName) {
            this.taskName = taskName;
        }

        public String getTaskDesc() {
            return taskDesc;
        }

        public void setTaskDesc(String taskDesc) {
            this.taskDesc = taskDesc;
        }

        public int getGrowPoints() {
            return growPoints;
        }

        public void setGrowPoints(int growPoints) {
            this.growPoints = growPoints;
        }

        public int getGoalPoints() {
            return goalPoints;
        }

        public void setGoalPoints(int goalPoints) {
            this.goalPoints = goalPoints;
        }

        public long getCompletionTime() {
            return completionTime;
        }

        public void setCompletionTime(long completionTime) {
            this.completionTime = completionTime;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getValidDayDesc() {
            return validDayDesc;
        }

        public void setValidDayDesc(String validDayDesc) {
            this.validDayDesc = validDayDesc;
        }
    }
}
