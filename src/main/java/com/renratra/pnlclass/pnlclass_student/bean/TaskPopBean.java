/*
 * Holds four string values, isPopup, score, taskDesc and route, with accessors and a readable
 * toString.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class TaskPopBean {

    /**
     * Prints each field in single quotes; for isPopup "1" and score "5" with the rest unset, it
     * gives TaskPopBean{isPopup='1', score='5', taskDesc='null', route='null'}.
     */
    @Override
    public String toString() {
        return "TaskPopBean{" +
                "isPopup='" + isPopup + '\'' +
                ", score='" + score + '\'' +
                ", taskDesc='" + taskDesc + '\'' +
                ", route='" + route + '\'' +
                '}';
    }

    /**
     * isPopup is a string, not a boolean, so callers compare its text.
     */
    private String isPopup;
    private String score;
    private String taskDesc;
    private String route;

    public String getIsPopup() {
        return isPopup;
    }

    public void setIsPopup(String isPopup) {
        this.isPopup = isPopup;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public String getRoute() {
        return route;
    }

    public void setRoute(String route) {
        this.route = route;
    }
}
