package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Reply of class/cancelAbnormalClass; status picks the message shown.
 */
public class CancelAbnormalClassBean {

    /**
     * A missing status also reads as 0, so 0 must be handled like a real value.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
