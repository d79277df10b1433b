/*
 * Holds two string settings, ahaVersion and isOpenCancel, as a serializable bean; both stay null
 * until a setter or a deserializer fills them.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

public class AhaSetting implements Serializable {

    private String ahaVersion;
    private String isOpenCancel;

    public String getAhaVersion() {
        return ahaVersion;
    }

    public void setAhaVersion(String ahaVersion) {
        this.ahaVersion = ahaVersion;
    }

    public String getIsOpenCancel() {
        return isOpenCancel;
    }

    public void setIsOpenCancel(String isOpenCancel) {
        this.isOpenCancel = isOpenCancel;
    }
}
