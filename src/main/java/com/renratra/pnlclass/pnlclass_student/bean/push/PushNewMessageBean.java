/*
 * Carries the data of one pushed notice for the student app: ids for the message, the push, the
 * class, its record, the student and the old and new teacher, plus where a tap should jump,
 * whether login is needed first, and the text of a general popup and of an after-class popup. It
 * only holds state. Each of the twenty fields has one getter and one setter that read or assign it
 * as is, with no checks, conversion or copying. The three int fields read 0 until set, while every
 * other field, including the Integer isNeedLogin, reads null.
 */
package com.renratra.pnlclass.pnlclass_student.bean.push;

public class PushNewMessageBean {

    /**
     * Primitive, so a notice whose id was never set reads as 0 and cannot be told apart from a
     * real id of 0.
     */
    private int msgId;//每次都有的推送ID
    private int showType;//泡泡数字Type

    private String pushId;//个推推送消息Id
    private int jumpCode;//大类跳转code
    private String jumpUrl;//跳转的url(推送消息的点击跳转的URL地址,内容是html文件的链接，非app路由路径)
    private String classId;//课程id
    /**
     * Holds text codes, so compare with equals; == on two equal strings built separately can be
     * false.
     */
    private String type;//上下课的状态has-有通知, no-无通知，study-上课，study_end-下课
    private String classRecordId;//课程记录ID
    private String oldTeacherId;//老师ID--当课程类型为调课(change_teacher),待定课程(temp_teacher)时使用
    private String newTeacherId;//新的老师ID
    private String studentId;//学员ID
    /**
     * Boxed so it can be absent: null means the flag was never set, and unboxing it into an int,
     * as in getIsNeedLogin() == 1, throws NullPointerException.
     */
    private Integer isNeedLogin;//跳转后是否需要登录:0不需要1需要
    private String linkUrl;//跳转后的登录页面链接地址——客户端登录后跳转到这个地址
    private String javaPushFlag;//是否是java来推送来消息(javapush:java推送消息)
    /**
     * Title and body of a general popup, kept apart from the after-class popup fields below.
     */
    private String popupTitle;
    private String popupContent;
    private String afterClassPopupId;//课后推送PopupId
    private String afterClassPopupGrade;//课后Popup评分
    private String afterClassPopupTitle;//课后Popup标题
    private String afterClassPopupContent;//课后Popup内容

    public String getPushId() {
        return pushId;
    }

    public void setPushId(String pushId) {
        this.pushId = pushId;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getJavaPushFlag() {
        return javaPushFlag;
    }

    public void setJavaPushFlag(String javaPushFlag) {
        this.javaPushFlag = javaPushFlag;
    }

    public String getClassRecordId() {
        return classRecordId;
    }

    public void setClassRecordId(String classRecordId) {
        this.classRecordId = classRecordId;
    }

    public String getPopupTitle() {
        return popupTitle;
    }

    public void setPopupTitle(String popupTitle) {
        this.popupTitle = popupTitle;
    }

    public String getPopupContent() {
        return popupContent;
    }

    public void setPopupContent(String popupContent) {
        this.popupContent = popupContent;
    }

    public String getOldTeacherId() {
        return oldTeacherId;
    }

    public void setOldTeacherId(String oldTeacherId) {
        this.oldTeacherId = oldTeacherId;
    }

    public String getNewTeacherId() {
        return newTeacherId;
    }

    public void setNewTeacherId(String newTeacherId) {
        this.newTeacherId = newTeacherId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public Integer getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(Integer isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getAfterClassPopupId() {
        return afterClassPopupId;
    }

    public void setAfterClassPopupId(String afterClassPopupId) {
        this.afterClassPopupId = afterClassPopupId;
    }

    public String getAfterClassPopupGrade() {
        return afterClassPopupGrade;
    }

    public void setAfterClassPopupGrade(String afterClassPopupGrade) {
        this.afterClassPopupGrade = afterClassPopupGrade;
    }

    public String getAfterClassPopupTitle() {
        return afterClassPopupTitle;
    }

    public void setAfterClassPopupTitle(String afterClassPopupTitle) {
        this.afterClassPopupTitle = afterClassPopupTitle;
    }

    public String getAfterClassPopupContent() {
        return afterClassPopupContent;
    }

    public void setAfterClassPopupContent(String afterClassPopupContent) {
        this.afterClassPopupContent = afterClassPopupContent;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    /**
     * Returns 0 when no code was set, the same as an explicit code of 0.
     */
    public int getJumpCode() {
        return jumpCode;
    }

    public void setJumpCode(int jumpCode) {
        this.jumpCode = jumpCode;
    }

    public int getMsgId() {
        return msgId;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    public int getShowType() {
        return showType;
    }

    public void setShowType(int showType) {
        this.showType = showType;
    }
}
