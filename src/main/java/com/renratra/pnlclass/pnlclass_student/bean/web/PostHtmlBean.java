/*
 * Holds one error reason string, read and written through a plain getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

public class PostHtmlBean {
    /**
     * errorReason :
     */

    private String errorReason;

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }
}
