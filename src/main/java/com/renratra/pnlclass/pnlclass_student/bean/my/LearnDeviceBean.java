/*
 * Holds the learning-device page data: a purchase-history link and a list of banners of the shared
 * BannerListBean type, through plain getters and setters.
 */
package com.renratra.pnlclass.pnlclass_student.bean.my;

import com.renratra.pnlclass.pnlclass_student.bean.BannerListBean;

import java.util.List;

/**
 * @Description :
 * 学习设备
 */
public class LearnDeviceBean {

    private String buyHistoryUrl;
    /**
     * Null until set; the getter returns this stored list itself rather than a copy.
     */
    private List<BannerListBean> banner;

    public String getBuyHistoryUrl() {
        return buyHistoryUrl;
    }

    public void setBuyHistoryUrl(String buyHistoryUrl) {
        this.buyHistoryUrl = buyHistoryUrl;
    }

    public List<BannerListBean> getBanner() {
        return banner;
    }

    public void setBanner(List<BannerListBean> banner) {
        this.banner = banner;
    }
}
