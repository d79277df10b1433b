/*
 * Gathers eight String fields describing one error, with plain getters and setters. They name the
 * user (nickName, userName), the reason, code and type, and the class with its start and end.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

/**
 * A classroom SDK error report.
 */
public class NetEaseErrorBean {

    private String nickName;
    private String userName;
    private String reason;
    /**
     * code is text, so a numeric error code must be turned into a String before setCode.
     */
    private String code;
    private String type;
    private String classId;
    /**
     * Start and end are Strings too, and no format or order between them is enforced here.
     */
    private String classStart;
    private String classEnd;

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassStart() {
        return classStart;
    }

    public void setClassStart(String classStart) {
        this.classStart = classStart;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }
}
