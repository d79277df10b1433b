/*
 * Carries a set of duration and point figures together with two task lists, all as mutable fields
 * with getters and setters and no computation. Text summaries such as weekDifferenceDesc and
 * totalTaskDesc are stored alongside the numbers rather than built from them, so nothing here
 * keeps a description and its number in agreement. WeekTaskListBean and TotalTaskListBean declare
 * the same seven fields but are distinct types.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class FinishClassSituationBean {

    private String weekDifferenceDesc;//本周比本月日均上课时长减少了xxx分钟
    /**
     * Plain int with no unit stated here, and it reads 0 until set.
     */
    private int weekDuration;
    private int growTotalScore;//成长积分 成长总积分
    private int goalTotalScore;//目标积分 目标百分比
    private int weekDurationfiel;//本月日均上课时长
    private int weekDifference;//本月比上月日均上课时长减少了xxx分钟|增多
    private int totalDuration;//本月日均上课时长
    /**
     * Signed int with no range check in the setter, so zero and negative values are stored as
     * given.
     */
    private int difference;//本月比上月上课时长少了xxx分钟 小于上个月的时间
    /**
     * Both lists start null and their getters hand back the stored list, not a copy, so code that
     * renders them has to handle a null list as well as an empty one.
     */
    private List<WeekTaskListBean> weekTaskList;
    private List<TotalTaskListBean> totalTaskList;
    private String totalTaskDesc;//过去我的任务完成情况

    public String getWeekDifferenceDesc() {
        return weekDifferenceDesc;
    }

    public void setWeekDifferenceDesc(String weekDifferenceDesc) {
        this.weekDifferenceDesc = weekDifferenceDesc;
    }

    public int getWeekDuration() {
        return weekDuration;
    }

    public void setWeekDuration(int weekDuration) {
        this.weekDuration = weekDuration;
    }

    public int getGrowTotalScore() {
        return growTotalScore;
    }

    public void setGrowTotalScore(int growTotalScore) {
        this.growTotalScore = growTotalScore;
    }

    public int getGoalTotalScore() {
        return goalTotalScore;
    }

    public void setGoalTotalScore(int goalTotalScore) {
        this.goalTotalScore = goalTotalScore;
    }

    public int getWeekDurationfiel() {
        return weekDurationfiel;
    }

    public int getWeekDifference() {
        return weekDifference;
    }

    public void setWeekDifference(int weekDifference) {
        this.weekDifference = weekDifference;
    }

    /**
     * Setter for weekDurationfiel, placed after the weekDifference accessors, and it touches only
     * that field.
     */
    public void setWeekDurationfiel(int weekDurationfiel) {
        this.weekDurationfiel = weekDurationfiel;
    }

    public int getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(int totalDuration) {
        this.totalDuration = totalDuration;
    }

    public int getDifference() {
        return difference;
    }

    public void setDifference(int difference) {
        this.difference = difference;
    }

    public List<WeekTaskListBean> getWeekTaskList() {
        return weekTaskList;
    }

    public void setWeekTaskList(List<WeekTaskListBean> weekTaskList) {
        this.weekTaskList = weekTaskList;
    }

    public List<TotalTaskListBean> getTotalTaskList() {
        return totalTaskList;
    }

    public void setTotalTaskList(List<TotalTaskListBean> totalTaskList) {
        this.totalTaskList = totalTaskList;
    }

    public String getTotalTaskDesc() {
        return totalTaskDesc;
    }

    public void setTotalTaskDesc(String totalTaskDesc) {
        this.totalTaskDesc = totalTaskDesc;
    }

    /**
     * Because this class and TotalTaskListBean share field names but not a type, a
     * List<WeekTaskListBean> cannot be passed where a List<TotalTaskListBean> is expected, so
     * shared display code must copy between them or be written twice.
     */
    public static class WeekTaskListBean {

        private int taskId;
        private String taskName;
        private String taskDesc;
        /**
         * taskNum, growPoints and goalPoints are independent ints, and the class neither sums them
         * into the outer totals nor checks them against each other.
         */
        private int taskNum;
        private int growPoints;
        private int goalPoints;
        /**
         * Defaults to false when never set, so an entry built without setIsFinished reads false
         * from isIsFinished.
         */
        private boolean isFinished;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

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

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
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

        public boolean isIsFinished() {
            return isFinished;
        }

        public void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }
    }

    /**
     * Same seven fields as WeekTaskListBean but kept as a separate type, so a change to one is not
     * reflected in the other and both need editing together if they must stay alike.
     */
    public static class TotalTaskListBean {

        private int taskId;
        private String taskName;
        private String taskDesc;
        private int taskNum;
        private int growPoints;
        private int goalPoints;
        /**
         * Also false by default, read through the same isIsFinished getter form.
         */
        private boolean isFinished;

        public int getTaskId() {
            return taskId;
        }

        public void setTaskId(int taskId) {
            this.taskId = taskId;
        }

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

        public int getTaskNum() {
            return taskNum;
        }

        public void setTaskNum(int taskNum) {
            this.taskNum = taskNum;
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

        public boolean isIsFinished() {
            return isFinished;
        }

        public void setIsFinished(boolean isFinished) {
            this.isFinished = isFinished;
        }
    }
}
