/*
 * Plain holder of five string values: star id, app info URL, type and two music ids. Each has a
 * getter and a setter and there is no logic, so every field stays null until its setter runs and
 * holds whatever text was set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class JsMusicParameterBean {

    private String starId;
    private String appInfoUrl;
    private String type;
    private String musicFMId;
    private String musicStarId;
    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getAppInfoUrl() {
        return appInfoUrl;
    }

    public void setAppInfoUrl(String appInfoUrl) {
        this.appInfoUrl = appInfoUrl;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMusicFMId() {
        return musicFMId;
    }

    public void setMusicFMId(String musicFMId) {
        this.musicFMId = musicFMId;
    }

    public String getMusicStarId() {
        return musicStarId;
    }

    public void setMusicStarId(String musicStarId) {
        this.musicStarId = musicStarId;
    }
}
