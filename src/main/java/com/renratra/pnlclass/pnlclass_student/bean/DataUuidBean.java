/*
 * Holds a single uuid String, null until setUuid is called, with no format check.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * The user's chat uuid.
 */
public class DataUuidBean {

    private String uuid;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
