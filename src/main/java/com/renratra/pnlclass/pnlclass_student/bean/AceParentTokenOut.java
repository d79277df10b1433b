package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * @describe ace parent token
 */

public class AceParentTokenOut {
    /**
     * Both fields are public with no accessors, so they are read and written directly and stay
     * null until assigned.
     */
    public String aceToken;
    public String parentId;
}
