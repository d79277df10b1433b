/*
 * Holds the settings for a share dialog as plain mutable fields with matching getters and setters,
 * and performs no checks: strings stay null and ints stay 0 until a setter is called.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * 分享弹窗bean
 */
public class DialogShareBean {

    private String dialogRedirectUrl;
    /**
     * Plain int with no allowed range enforced here, so an instance that was never set reads as 0.
     */
    private int dialogType;
    /**
     * The two time fields are bare ints with no unit recorded in this class, so callers must agree
     * on the unit before comparing or adding them.
     */
    private int dialogUpdateTime;
    private int dialogCloesTime;
    private String dialogEvent;
    private String shareTitle;
    private String shareContent;
    private String shareImage;

    public String getDialogRedirectUrl() {
        return dialogRedirectUrl;
    }

    public void setDialogRedirectUrl(String dialogRedirectUrl) {
        this.dialogRedirectUrl = dialogRedirectUrl;
    }

    public int getDialogType() {
        return dialogType;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public int getDialogUpdateTime() {
        return dialogUpdateTime;
    }

    public void setDialogUpdateTime(int dialogUpdateTime) {
        this.dialogUpdateTime = dialogUpdateTime;
    }

    public int getDialogCloesTime() {
        return dialogCloesTime;
    }

    public void setDialogCloesTime(int dialogCloesTime) {
        this.dialogCloesTime = dialogCloesTime;
    }

    public String getDialogEvent() {
        return dialogEvent;
    }

    public void setDialogEvent(String dialogEvent) {
        this.dialogEvent = dialogEvent;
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

    public String getShareImage() {
        return shareImage;
    }

    public void setShareImage(String shareImage) {
        this.shareImage = shareImage;
    }
}
