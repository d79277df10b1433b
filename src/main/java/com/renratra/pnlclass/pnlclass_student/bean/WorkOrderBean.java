package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Result of a work order request; status 1 means it was made.
 */
public class WorkOrderBean {

    /**
     * status is 0 until set. Like any value other than 1, that reads as not made.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
