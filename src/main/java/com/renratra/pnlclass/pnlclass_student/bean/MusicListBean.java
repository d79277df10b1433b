/*
 * Holds four strings, a title, a type, a URL and a time, behind plain getters and setters. None of
 * them is parsed, so musicTvTime stays text and any arithmetic on it needs a conversion first.
 * Each reads null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class MusicListBean {

    private String musicTvTitle;

    private String musicTvType;

    private String musicTvUrl;

    private String musicTvTime;

    public String getMusicTvTitle() {
        return musicTvTitle;
    }

    public void setMusicTvTitle(String musicTvTitle) {
        this.musicTvTitle = musicTvTitle;
    }

    public String getMusicTvType() {
        return musicTvType;
    }

    public void setMusicTvType(String musicTvType) {
        this.musicTvType = musicTvType;
    }

    public String getMusicTvUrl() {
        return musicTvUrl;
    }

    public void setMusicTvUrl(String musicTvUrl) {
        this.musicTvUrl = musicTvUrl;
    }

    public String getMusicTvTime() {
        return musicTvTime;
    }

    public void setMusicTvTime(String musicTvTime) {
        this.musicTvTime = musicTvTime;
    }
}
