/*
 * Carries one pop-up advertisement: its id, name and image, plus a jump target given as a type
 * code and a string, through plain getters and setters with no logic.
 */
package com.renratra.pnlclass.pnlclass_student.bean.home;

/**
 * @Description :弹窗类型广告
 */

public class HomeActivityAdBean {

    /**
     * activityId : 图片广告id
     * activityName : 活动名称
     * activityImg : 活动图片
     * referType : 0:课程，1：公开课，2：专辑，3：Web，4：不跳转
     * referUrl : 如果是课程，refer_url是课程id；如果是web类型，na
     */

    private int activityId;
    private String activityImg;
    private String activityName;
    /**
     * An int, so an unset value reads as 0, which the legend above maps to a course.
     */
    private int referType;
    /**
     * Its meaning depends on referType; for a course it holds the course id as text, so callers
     * must check referType before using it.
     */
    private String referUrl;

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public String getReferUrl() {
        return referUrl;
    }

    public void setReferUrl(String referUrl) {
        this.referUrl = referUrl;
    }

    public int getReferType() {
        return referType;
    }

    public void setReferType(int referType) {
        this.referType = referType;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public int getActivityId() {
        return activityId;
    }

    public void setActivityId(int activityId) {
        this.activityId = activityId;
    }
}
