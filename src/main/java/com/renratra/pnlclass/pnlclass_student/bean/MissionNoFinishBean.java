/*
 * Holds one response: a ratio string and a list of task rows. Each row carries two text fields,
 * four int counters and an optional nested button holder with a name, two int codes and a link.
 * Only getters and setters, with no computing, checking or defaulting, so an object field reads
 * null and an int reads 0 until set. A consumer must null-check rows and taskHub before use.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * One page of unfinished tasks and the completion text shown when the list is empty.
 */
public class MissionNoFinishBean {

    /**
     * Kept as a String, not a number, so any percent sign or fraction stays exactly as given;
     * nothing in this class parses or checks it.
     */
    private String completeTaskRatio;
    /**
     * The setter keeps the caller's list itself and the getter returns that same object, so a
     * change made through either side is seen by both; null until set.
     */
    private List<RowsBean> rows;

    public String getCompleteTaskRatio() {
        return completeTaskRatio;
    }

    public void setCompleteTaskRatio(String completeTaskRatio) {
        this.completeTaskRatio = completeTaskRatio;
    }

    public List<RowsBean> getRows() {
        return rows;
    }

    public void setRows(List<RowsBean> rows) {
        this.rows = rows;
    }

    public static class RowsBean {

        private String taskName;
        private String taskDesc;
        /**
         * The four counters are independent ints with no rule tying currentSchedule to
         * completeSchedule. A caller computing progress must handle completeSchedule 0 itself,
         * since 3 / 0 in int arithmetic throws ArithmeticException.
         */
        private int growPoints;
        private int goalPoints;
        private int currentSchedule;
        private int completeSchedule;
        /**
         * Null when no button data was set, so read its name or link only after a null check.
         */
        private TaskHubBean taskHub;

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

        public int getCurrentSchedule() {
            return currentSchedule;
        }

        public void setCurrentSchedule(int currentSchedule) {
            this.currentSchedule = currentSchedule;
        }

        public int getCompleteSchedule() {
            return completeSchedule;
        }

        public void setCompleteSchedule(int completeSchedule) {
            this.completeSchedule = completeSchedule;
        }

        public TaskHubBean getTaskHub() {
            return taskHub;
        }

        public void setTaskHub(TaskHubBean taskHub) {
            this.taskHub = taskHub;
        }

        /**
         * The button of a task: jumpType 1 opens an app page named by jumpLink, 2 opens jumpLink as a web page.
         */
        public static class TaskHubBean {

            /**
             * An unset showType or jumpType reads 0, so 0 also means "not given". jumpLink is a
             * plain String with no format check.
             */
            private String name;
            private int showType;
            private int jumpType;
            private String jumpLink;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getShowType() {
                return showType;
            }

            public void setShowType(int showType) {
                this.showType = showType;
            }

            public int getJumpType() {
                return jumpType;
            }

            public void setJumpType(int jumpType) {
                this.jumpType = jumpType;
            }

            public String getJumpLink() {
                return jumpLink;
            }

            public void setJumpLink(String jumpLink) {
                this.jumpLink = jumpLink;
            }
        }
    }
}
