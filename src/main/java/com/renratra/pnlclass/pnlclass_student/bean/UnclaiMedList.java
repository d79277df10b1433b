/*
 * One collectable task reward: a log id, a task name and a point count, all strings, plus a
 * boolean choice flag.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Points waiting to be collected; choice marks an entry already placed on the screen.
 */
public class UnclaiMedList {

    private String taskLogId;
    private String taskName;
    /**
     * Points are a String, so adding or comparing them needs parsing first, and null comes back
     * when unset.
     */
    private String goalPoints;
    private boolean choice;

    public String getTaskLogId() {
        return taskLogId;
    }

    public void setTaskLogId(String taskLogId) {
        this.taskLogId = taskLogId;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getGoalPoints() {
        return goalPoints;
    }

    public void setGoalPoints(String goalPoints) {
        this.goalPoints = goalPoints;
    }

    /**
     * The getter for this boolean is named getChoice, not isChoice; choice starts false, so a new
     * entry reads as not yet placed.
     */
    public boolean getChoice() {
        return choice;
    }

    public void setChoice(boolean choice) {
        this.choice = choice;
    }
}
