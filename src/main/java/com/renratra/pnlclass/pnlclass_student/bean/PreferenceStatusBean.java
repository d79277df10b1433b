/*
 * Holds one status string, null until set; no values are defined or checked here.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class PreferenceStatusBean {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
