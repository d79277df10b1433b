package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One day of the check-in list: day is a timestamp string, check tells whether that day was signed.
 */
public class ListInfobean {

    /**
     * day is a string, so parse it before comparing days. check starts false, so a new entry reads
     * as unsigned.
     */
    private String day;
    private boolean check;
    private int score;

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public boolean getCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }
}
