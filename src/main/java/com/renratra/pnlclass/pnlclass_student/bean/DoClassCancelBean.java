/*
 * Carries a cancel reply as int codes and text fields, each read and written directly with no
 * interpretation here.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of the cancel-class check and confirm. type picks what happens; count is this month's
 * cancels so far.
 */
public class DoClassCancelBean {

    /**
     * No branch on this value is made here, and an unset value is 0.
     */
    private int type;
    private int isCancelClassOpen;
    /**
     * Kept as a String, not a number, so any parsing is up to the reader.
     */
    private String secondtime;
    /**
     * An unset count is 0, which cannot be told apart from a real count of zero.
     */
    private int count;
    private String content;
    private String message;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getIsCancelClassOpen() {
        return isCancelClassOpen;
    }

    public void setIsCancelClassOpen(int isCancelClassOpen) {
        this.isCancelClassOpen = isCancelClassOpen;
    }

    public String getSecondtime() {
        return secondtime;
    }

    public void setSecondtime(String secondtime) {
        this.secondtime = secondtime;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
