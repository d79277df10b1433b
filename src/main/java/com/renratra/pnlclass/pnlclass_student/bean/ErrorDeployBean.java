package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Status put on every time slot of the teacher time table.
 */
public class ErrorDeployBean {

    /**
     * An int, so an absent status reads as 0, not null.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
