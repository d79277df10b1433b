/*
 * Holds a goal effective time, a goal total score and two URL strings, all as plain Strings with
 * matching accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class PointProfileBean {
    /**
     * Package-private like the other fields, so same-package code can bypass the accessors. The
     * time stays a string, and no format is enforced.
     */
    String goalEffectiveTime;
    String goalH5URL;
    /**
     * 累计积分
     */
    String goalTotalScore;
    String orderH5URL;

    public String getOrderH5URL() {
        return orderH5URL;
    }

    public void setOrderH5URL(String orderH5URL) {
        this.orderH5URL = orderH5URL;
    }

    public String getGoalTotalScore() {
        return goalTotalScore;
    }

    public void setGoalTotalScore(String goalTotalScore) {
        this.goalTotalScore = goalTotalScore;
    }

    public String getGoalEffectiveTime() {
        return goalEffectiveTime;
    }

    public void setGoalEffectiveTime(String goalEffectiveTime) {
        this.goalEffectiveTime = goalEffectiveTime;
    }

    public String getGoalH5URL() {
        return goalH5URL;
    }

    public void setGoalH5URL(String goalH5URL) {
        this.goalH5URL = goalH5URL;
    }
}
