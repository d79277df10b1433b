/*
 * Carries what one share action needs, such as titles, content, image sources, link and
 * per-channel switches, as a Serializable bean of getters and setters. Fields are declared in
 * scattered spots between the accessors, but they behave the same as if grouped. Only setShareTile
 * reaches past its own field: it also overwrites shareSubTitle, so a distinct subtitle must be set
 * after the title.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import android.graphics.Bitmap;

import java.io.Serializable;

public class ShareBean implements Serializable {
    private String title;
    /**
     * shareTile, shareSubTitle, source and IsShareType start as empty strings, so their getters
     * never return null on a fresh object. All the other String fields start as null.
     */
    private String shareTile = "";
    private String shareSubTitle = "";
    /**
     * Held as an int, unlike the String image fields shareImagePath and minShareImg. Its getter
     * and setter pass the int through unchanged.
     */
    private int shareImageLocalPath;
    private String shareImagePath;
    private String shareUrl;

    public Bitmap getMinShareImgBitmap() {
        return minShareImgBitmap;
    }

    public void setMinShareImgBitmap(Bitmap minShareImgBitmap) {
        this.minShareImgBitmap = minShareImgBitmap;
    }

    public String getHtmlType() {
        return htmlType;
    }

    public void setHtmlType(String htmlType) {
        this.htmlType = htmlType;
    }

    private String htmlType;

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

    private String miniUrl;
    private String minShareImg;
    /**
     * Holds a Bitmap object directly, separate from the minShareImg string; setting one does not
     * touch the other.
     */
    private Bitmap minShareImgBitmap;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    private String id;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    private String shareContent;
    /**
     * All four flags have explicit defaults. isUserShareUrl and isNewCallBack start false, while
     * weiXinEnable and weixinCircleEnable start true, so a new bean has both channels enabled
     * until a setter turns one off.
     */
    private boolean isUserShareUrl = false;
    private boolean isNewCallBack = false;
    private boolean weiXinEnable = true;
    private boolean weixinCircleEnable = true;

    /**
     * This field name starts with a capital letter, so setIsShareType can assign it without this.,
     * because its parameter name differs in case.
     */
    private String IsShareType = "";

    public Object getObject() {
        return object;
    }

    public void setObject(Object object) {
        this.object = object;
    }

    /**
     * Typed as Object, so any value can be attached, and readers must cast the getter's result.
     */
    private Object object;
    private String activityNo;

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    private String from;

    public String getIsShareType() {
        return IsShareType;
    }

    public void setIsShareType(String isShareType) {
        IsShareType = isShareType;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getActivityNo() {
        return activityNo;
    }

    public void setActivityNo(String activityNo) {
        this.activityNo = activityNo;
    }

    private  String source = "";

    public String getShareImagePath() {
        return shareImagePath;
    }

    public void setShareImagePath(String shareImagePath) {
        this.shareImagePath = shareImagePath;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }


    public String getShareTile() {
        return shareTile;
    }

    public void setShareTile(String shareTile) {
        this.shareTile = shareTile;
        // For example, setShareSubTitle("b") followed by setShareTile("a") leaves
        // getShareSubTitle() returning "a"; the reverse order keeps "b".
        setShareSubTitle(shareTile);
    }

    public String getShareContent() {
        return shareContent;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }



    public int getShareImageLocalPath() {
        return shareImageLocalPath;
    }

    public void setShareImageLocalPath(int shareImageLocalPath) {
        this.shareImageLocalPath = shareImageLocalPath;
    }

    public boolean isUserShareUrl() {
        return isUserShareUrl;
    }

    public void setUserShareUrl(boolean userShareUrl) {
        isUserShareUrl = userShareUrl;
    }

    public boolean isNewCallBack() {
        return isNewCallBack;
    }

    public void setNewCallBack(boolean newCallBack) {
        isNewCallBack = newCallBack;
    }

    public boolean isWeiXinEnable() {
        return weiXinEnable;
    }

    public void setWeiXinEnable(boolean weiXinEnable) {
        this.weiXinEnable = weiXinEnable;
    }

    public boolean isWeixinCircleEnable() {
        return weixinCircleEnable;
    }

    public void setWeixinCircleEnable(boolean weixinCircleEnable) {
        this.weixinCircleEnable = weixinCircleEnable;
    }
}
