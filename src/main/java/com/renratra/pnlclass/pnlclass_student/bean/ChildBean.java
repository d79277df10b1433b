package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * One child of a parent account, shown in the student picker (login/aceLogin answers uid,
 * realName and the ucJwtToken that login/ucLogin takes).
 */
public class ChildBean implements Serializable {

    public String uid;
    public String realName;
    /**
     * Passed to login/ucLogin to sign in as this child.
     */
    public String ucJwtToken;
    /**
     * Picker state; it travels with the bean between screens.
     */
    public boolean isSelect;
}
