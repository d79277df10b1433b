/*
 * Holds two page URLs and an exit-request display flag, each with plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class UnNewH5UrlBean {
    private String h5Url;
    private String h5EditUrl;
    /**
     * 是否显示退出(取消、退款)申请 1-显示  0-不显示
     */
    private String isExclass;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getH5EditUrl() {
        return h5EditUrl;
    }

    public void setH5EditUrl(String h5EditUrl) {
        this.h5EditUrl = h5EditUrl;
    }

    /**
     * The flag is a String, so checks must compare it against the text "1" rather than an int; it
     * is null until set.
     */
    public String getIsExclass() {
        return isExclass;
    }

    public void setIsExclass(String isExclass) {
        this.isExclass = isExclass;
    }
}
