package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Login check; status 3 means the account was signed in elsewhere.
 */
public class IsLoginBean {

    /**
     * Defaults to 0 when unset, which is not 3.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
