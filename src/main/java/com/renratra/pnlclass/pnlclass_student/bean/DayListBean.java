package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One day heading of the teacher time table. dayForWeek is "1" (Monday) to "7".
 */
public class DayListBean {

    /**
     * Text, not a number: compare it as a string, for example "7".equals(dayForWeek).
     */
    private String dayForWeek;
    private String dayStr;

    public String getDayForWeek() {
        return dayForWeek;
    }

    public void setDayForWeek(String dayForWeek) {
        this.dayForWeek = dayForWeek;
    }

    public String getDayStr() {
        return dayStr;
    }

    public void setDayStr(String dayStr) {
        this.dayStr = dayStr;
    }
}
