package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

/**
 * Groups check-in data: a day count and today's date as strings, today's check flag and score, and
 * a list of entries. The fields are package-private, so code in the same package can bypass the
 * accessors.
 */
public class CheckInListBean {
    String days;
    /**
     * Boxed Boolean, so it is null when unset, and if (getTodayCheck()) then throws
     * NullPointerException.
     */
    Boolean todayCheck;
    int todayScore;
    String today;
    List<ListInfobean> list;

    public String getDays() {
        return days;
    }

    public void setDays(String days) {
        this.days = days;
    }

    public Boolean getTodayCheck() {
        return todayCheck;
    }

    public void setTodayCheck(Boolean todayCheck) {
        this.todayCheck = todayCheck;
    }

    public int getTodayScore() {
        return todayScore;
    }

    public void setTodayScore(int todayScore) {
        this.todayScore = todayScore;
    }

    public String getToday() {
        return today;
    }

    public void setToday(String today) {
        this.today = today;
    }

    public List<ListInfobean> getList() {
        return list;
    }

    public void setList(List<ListInfobean> list) {
        this.list = list;
    }
}
