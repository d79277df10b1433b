/*
 * Holds the three texts of the about-us page as given, each null until its setter runs; no getter
 * falls back to a default.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Titles and address of the about-us page, used for sharing it.
 */
public class GetAboutUsBean {

    private String mainTitle;
    private String viceTitle;
    /**
     * Kept as a plain string; nothing here checks that it is a well-formed address.
     */
    private String aboutUsUrl;

    public String getMainTitle() {
        return mainTitle;
    }

    public void setMainTitle(String mainTitle) {
        this.mainTitle = mainTitle;
    }

    public String getViceTitle() {
        return viceTitle;
    }

    public void setViceTitle(String viceTitle) {
        this.viceTitle = viceTitle;
    }

    public String getAboutUsUrl() {
        return aboutUsUrl;
    }

    public void setAboutUsUrl(String aboutUsUrl) {
        this.aboutUsUrl = aboutUsUrl;
    }
}
