/*
 * Data holder for the start-up settings and newest app version: status numbers, several address
 * strings, the update text, package address and update kind, two int switches, and vipContact kept
 * as an untyped Object. Accessors only store and return fields, and nothing checks a value.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Start-up settings and the newest app version.
 */
public class CheckUpdateBean {

    /**
     * An int, while isUpdatePad is a String, so the two are compared differently: versionStatus ==
     * 7, but "2".equals(getIsUpdatePad()).
     */
    private int versionStatus;
    private String publicAccount;
    private String helpCenterUrl;
    private String ossSnapshot;
    private String ossUrl;
    private String lastNewVersion;
    /** "1" optional update, "2" forced update */
    private String isUpdatePad;
    private String updateContentStr;
    private String packageUrl;
    /**
     * isComplaintH5 and isInsertContact are ints, not booleans, and read 0 when never set.
     */
    private int isComplaintH5;
    private int isInsertContact;
    /** stored as JSON text as it came */
    private Object vipContact;

    public int getVersionStatus() {
        return versionStatus;
    }

    public void setVersionStatus(int versionStatus) {
        this.versionStatus = versionStatus;
    }

    public String getPublicAccount() {
        return publicAccount;
    }

    public void setPublicAccount(String publicAccount) {
        this.publicAccount = publicAccount;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public String getOssSnapshot() {
        return ossSnapshot;
    }

    public void setOssSnapshot(String ossSnapshot) {
        this.ossSnapshot = ossSnapshot;
    }

    public String getOssUrl() {
        return ossUrl;
    }

    public void setOssUrl(String ossUrl) {
        this.ossUrl = ossUrl;
    }

    public String getLastNewVersion() {
        return lastNewVersion;
    }

    public void setLastNewVersion(String lastNewVersion) {
        this.lastNewVersion = lastNewVersion;
    }

    /**
     * Compare with "1".equals(...) or "2".equals(...), not ==, which checks references; null here
     * is neither kind.
     */
    public String getIsUpdatePad() {
        return isUpdatePad;
    }

    public void setIsUpdatePad(String isUpdatePad) {
        this.isUpdatePad = isUpdatePad;
    }

    public String getUpdateContentStr() {
        return updateContentStr;
    }

    public void setUpdateContentStr(String updateContentStr) {
        this.updateContentStr = updateContentStr;
    }

    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    public int getIsComplaintH5() {
        return isComplaintH5;
    }

    public void setIsComplaintH5(int isComplaintH5) {
        this.isComplaintH5 = isComplaintH5;
    }

    public int getIsInsertContact() {
        return isInsertContact;
    }

    public void setIsInsertContact(int isInsertContact) {
        this.isInsertContact = isInsertContact;
    }

    /**
     * Returns the Object as stored, so a caller must cast it or serialize it back to text before
     * reading fields from it.
     */
    public Object getVipContact() {
        return vipContact;
    }

    public void setVipContact(Object vipContact) {
        this.vipContact = vipContact;
    }
}
