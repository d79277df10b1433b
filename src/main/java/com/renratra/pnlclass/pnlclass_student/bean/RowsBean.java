/*
 * Describes one task row: its id, behaviour type, name, description, progress number, point
 * values, a TaskHubBean status holder and two schedule strings. Every value passes unchanged
 * through plain accessors, and nothing checks ranges.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

//任务列表
public class RowsBean {

    /**
     * 任务唯一标识
     */
    String taskId;
    /**
     * 任务行为类型：
     * <p>
     * 1为基础任务,
     * 2为固定任务,
     * 3为自定任务(奖励不走积分系统)
     */
    int taskBehaviorType;
    /**
     * 任务名称
     */
    String taskName;
    /**
     * Plain text, with no length or null checks.
     */
    String taskDesc;
    /**
     * 任务进度数量
     */
    String taskNum;
    /**
     * 该任务成长值
     */
    String growPoints;
    /**
     * Stored as a String like growPoints, so arithmetic or comparison needs parsing first.
     */
    String goalPoints;
    /**
     * 任务状态： 0未开始  1 完成中  2 已完成
     */
    TaskHubBean taskHub;

    /**
     * currentSchedule and completeSchedule are both strings, so any progress ratio must parse them
     * first. For example, "3" and "5" give 3/5.
     */
    String currentSchedule;
    String completeSchedule;

    public String getTaskId() {
        return taskId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    /**
     * Returns the raw int. A value outside 1 to 3 is passed through unchecked, and an unset value
     * reads as 0.
     */
    public int getTaskBehaviorType() {
        return taskBehaviorType;
    }

    public void setTaskBehaviorType(int taskBehaviorType) {
        this.taskBehaviorType = taskBehaviorType;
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

    public String getTaskNum() {
        return taskNum;
    }

    public void setTaskNum(String taskNum) {
        this.taskNum = taskNum;
    }

    public String getGrowPoints() {
        return growPoints;
    }

    public void setGrowPoints(String growPoints) {
        this.growPoints = growPoints;
    }

    public String getGoalPoints() {
        return goalPoints;
    }

    public void setGoalPoints(String goalPoints) {
        this.goalPoints = goalPoints;
    }

    /**
     * May return null when no TaskHubBean was set, so read the status only after a null check.
     */
    public TaskHubBean getTaskHub() {
        return taskHub;
    }

    public void setTaskHub(TaskHubBean taskHub) {
        this.taskHub = taskHub;
    }

    public String getCurrentSchedule() {
        return currentSchedule;
    }

    public void setCurrentSchedule(String currentSchedule) {
        this.currentSchedule = currentSchedule;
    }

    public String getCompleteSchedule() {
        return completeSchedule;
    }

    public void setCompleteSchedule(String completeSchedule) {
        this.completeSchedule = completeSchedule;
    }
}
