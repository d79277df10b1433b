/*
 * Holds ten strings describing shared content: title, content, image, url, two ids, a share title,
 * a source, a mini URL and a mini image. Accessors only; none is required, checked or defaulted,
 * so each may be null.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * Share data sent by the web page as JSON.
 */
public class ShareParamsBean {

    /**
     * title and shareTitle are separate fields with no link between them; this class never falls
     * back from one to the other.
     */
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    /**
     * Ids are kept as strings, so leading zeros or non-numeric text survive unchanged.
     */
    private String musicFMId;
    private String starId;
    private String shareTitle;
    private String source;
    /**
     * miniUrl and minShareImg differ in their prefix, and each accessor copies its field's
     * spelling exactly.
     */
    private String miniUrl;
    private String minShareImg;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getMusicFMId() {
        return musicFMId;
    }

    public void setMusicFMId(String musicFMId) {
        this.musicFMId = musicFMId;
    }

    public String getStarId() {
        return starId;
    }

    public void setStarId(String starId) {
        this.starId = starId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getMiniUrl() {
        return miniUrl;
    }

    public void setMiniUrl(String miniUrl) {
        this.miniUrl = miniUrl;
    }

    public String getMinShareImg() {
        return minShareImg;
    }

    public void setMinShareImg(String minShareImg) {
        this.minShareImg = minShareImg;
    }
}
