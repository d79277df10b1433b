/*
 * Groups a goal score string, a goal time string, a URL string and a list of ResultList
 * transactions, each a detail, time and amount string. Getters and setters only.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class PointDetailBean {

    /**
     * Score and time stay strings, so no arithmetic or date handling happens here.
     */
    private String goalTotalScore;
    private String goalEffectiveTime;
    private String orderH5URL;
    /**
     * Shares the list reference given to the setter; null until set.
     */
    private List<ResultList> resultList;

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

    public String getOrderH5URL() {
        return orderH5URL;
    }

    public void setOrderH5URL(String orderH5URL) {
        this.orderH5URL = orderH5URL;
    }

    public List<ResultList> getResultList() {
        return resultList;
    }

    public void setResultList(List<ResultList> resultList) {
        this.resultList = resultList;
    }
}
