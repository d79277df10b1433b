/*
 * Carries a WeChat binding flag and name; nothing is checked, so each getter returns what its
 * setter last stored.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * WeChat binding state of the account.
 */
public class GeneralSettingsBean {

    /** 0 not bound */
    private int isBind;
    private String wechatName;

    /**
     * A fresh bean reads 0 here, so it counts as not bound until setIsBind runs.
     */
    public int getIsBind() {
        return isBind;
    }

    public void setIsBind(int isBind) {
        this.isBind = isBind;
    }

    public String getWechatName() {
        return wechatName;
    }

    public void setWechatName(String wechatName) {
        this.wechatName = wechatName;
    }
}
