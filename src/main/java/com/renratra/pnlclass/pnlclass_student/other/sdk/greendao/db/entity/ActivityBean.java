/*
 * Holds one activity record as plain fields, with a full-argument constructor, a no-argument
 * constructor and a getter and setter per field; no method does more than read or write a single
 * field.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity;

/**
 * 用于保存活动信息
 *
 */

public class ActivityBean {

    /**
     * Fields are package-private, so code in this package can read and write them without the
     * accessors.
     */
    String activityName;          //活动名字
    String referUrl;              //链接
    String referType;             //页面来源
    String activityImg;           //展示图片
    String activityId;            //活动id
    /**
     * Stored as a String even though it holds a count, so callers must parse it before doing
     * arithmetic.
     */
    String displayTime;           //展示次数
    /**
     * The share flag is a String too, so testing it means comparing text rather than a boolean.
     */
    String isShare;               //是否分享
    String shareTitle;            //分享标题
    String shareContent;          //分享内容
    String shareImg;              //分享图片
    String shareType;             //分享类型
    /**
     * The only boxed number here, so unlike a primitive it can be null when no resource type is
     * set.
     */
    Integer activityResourceType; //活动资源类型
    String activityResourceUrl;   //活动资源地址
    String referOriginalUrl;      //原生地址

    /**
     * Parameters are assigned in the fields' declaration order. With fourteen arguments of mostly
     * String type, swapping two of them still compiles, so callers must keep this order.
     */
    public ActivityBean(String activityName, String referUrl, String referType, String activityImg, String activityId, String displayTime, String isShare, String shareTitle, String shareContent, String shareImg, String shareType, Integer activityResourceType, String activityResourceUrl, String referOriginalUrl) {
        this.activityName = activityName;
        this.referUrl = referUrl;
        this.referType = referType;
        this.activityImg = activityImg;
        this.activityId = activityId;
        this.displayTime = displayTime;
        this.isShare = isShare;
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareImg = shareImg;
        this.shareType = shareType;
        this.activityResourceType = activityResourceType;
        this.activityResourceUrl = activityResourceUrl;
        this.referOriginalUrl = referOriginalUrl;
    }

    /**
     * Leaves every field null, for code that fills the bean through setters.
     */
    public ActivityBean() {
    }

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

    public String getReferType() {
        return referType;
    }

    public void setReferType(String referType) {
        this.referType = referType;
    }

    public String getActivityImg() {
        return activityImg;
    }

    public void setActivityImg(String activityImg) {
        this.activityImg = activityImg;
    }

    public String getActivityId() {
        return activityId;
    }

    public void setActivityId(String activityId) {
        this.activityId = activityId;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public String getIsShare() {
        return isShare;
    }

    public void setIsShare(String isShare) {
        this.isShare = isShare;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    public String getShareType() {
        return shareType;
    }

    public void setShareType(String shareType) {
        this.shareType = shareType;
    }

    public Integer getActivityResourceType() {
        return activityResourceType;
    }

    public void setActivityResourceType(Integer activityResourceType) {
        this.activityResourceType = activityResourceType;
    }

    public String getActivityResourceUrl() {
        return activityResourceUrl;
    }

    public void setActivityResourceUrl(String activityResourceUrl) {
        this.activityResourceUrl = activityResourceUrl;
    }

    public String getReferOriginalUrl() {
        return referOriginalUrl;
    }

    public void setReferOriginalUrl(String referOriginalUrl) {
        this.referOriginalUrl = referOriginalUrl;
    }
}
