/*
 * Request holder with a name and an old class id, each set and read through a plain getter and
 * setter with no checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

public class MyUploadMusicWebBean {
    /**
     * name :
     * oldClassId :
     */

    private String name;
    private String oldClassId;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOldClassId() {
        return oldClassId;
    }

    public void setOldClassId(String oldClassId) {
        this.oldClassId = oldClassId;
    }
}
