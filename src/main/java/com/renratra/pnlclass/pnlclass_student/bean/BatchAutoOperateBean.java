/*
 * Pairs a name with an oldClassId string; both are null until set, and neither setter checks its
 * argument.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class BatchAutoOperateBean {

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
