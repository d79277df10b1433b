/*
 * Holds one banner: id, title, sort order, image and action URLs, a begin/end time pair and
 * optional sharing details. Every field is a plain getter/setter pair with no checks, so int
 * fields read 0 and strings read null when not supplied.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

public class BannerListBean implements Serializable {

    private String bannerActUrl;
    /**
     * Stored as int, which tops out at 2147483647. A current epoch time in milliseconds is about a
     * thousand times larger and would not fit, so values here must be on a smaller scale, such as
     * seconds.
     */
    private int bannerBeginTime;
    private int bannerEndTime;
    private int bannerId;
    private String bannerImageUrl;
    /**
     * bannerSort is a plain int, and this class does no ordering by it itself.
     */
    private int bannerSort;
    private String bannerTitle;


    /**
     * bannerIsShare and bannerShareType are int codes whose meanings are not defined here, and the
     * three share strings stay null when not supplied.
     */
    private int bannerIsShare;
    private String bannerShareTitle;
    private String bannerShareContent;
    private String bannerShareImgUrl;
    private int bannerShareType;

    public int getBannerId() {
        return bannerId;
    }

    public void setBannerId(int bannerId) {
        this.bannerId = bannerId;
    }

    public String getBannerTitle() {
        return bannerTitle;
    }

    public void setBannerTitle(String bannerTitle) {
        this.bannerTitle = bannerTitle;
    }

    public int getBannerSort() {
        return bannerSort;
    }

    public void setBannerSort(int bannerSort) {
        this.bannerSort = bannerSort;
    }

    public String getBannerImageUrl() {
        return bannerImageUrl;
    }

    public void setBannerImageUrl(String bannerImageUrl) {
        this.bannerImageUrl = bannerImageUrl;
    }

    public int getBannerBeginTime() {
        return bannerBeginTime;
    }

    public void setBannerBeginTime(int bannerBeginTime) {
        this.bannerBeginTime = bannerBeginTime;
    }

    public int getBannerEndTime() {
        return bannerEndTime;
    }

    public void setBannerEndTime(int bannerEndTime) {
        this.bannerEndTime = bannerEndTime;
    }

    public String getBannerActUrl() {
        return bannerActUrl;
    }

    public void setBannerActUrl(String bannerActUrl) {
        this.bannerActUrl = bannerActUrl;
    }

    public int getBannerIsShare() {
        return bannerIsShare;
    }

    public void setBannerIsShare(int bannerIsShare) {
        this.bannerIsShare = bannerIsShare;
    }

    public String getBannerShareTitle() {
        return bannerShareTitle;
    }

    public void setBannerShareTitle(String bannerShareTitle) {
        this.bannerShareTitle = bannerShareTitle;
    }

    public String getBannerShareContent() {
        return bannerShareContent;
    }

    public void setBannerShareContent(String bannerShareContent) {
        this.bannerShareContent = bannerShareContent;
    }

    public String getBannerShareImgUrl() {
        return bannerShareImgUrl;
    }

    public void setBannerShareImgUrl(String bannerShareImgUrl) {
        this.bannerShareImgUrl = bannerShareImgUrl;
    }

    public int getBannerShareType() {
        return bannerShareType;
    }

    public void setBannerShareType(int bannerShareType) {
        this.bannerShareType = bannerShareType;
    }
}
