/*
 * Exposes jwtToken and cid as public mutable fields with no accessors or checks.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class RegisterBean {

    public String jwtToken;
    public long cid;

}
