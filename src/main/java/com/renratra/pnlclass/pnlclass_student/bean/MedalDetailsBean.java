/*
 * Serializable holder for one medal's details. It carries an id, a display type, a name, four
 * image strings, a description, two int indicators, a goods id, an int receive time and a
 * goods-detail page URL. It has no logic: every member is a plain getter or setter, so values
 * change only through those setters or through deserialization.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the fields. Changing the field set
 * makes previously serialized instances unreadable.
 */
public class MedalDetailsBean implements Serializable {

    private int medalId;
    private String showType;
    private String medalName;
    private String padImg;
    private String padImgH;
    private String phoneImg;
    private String phoneImgH;
    private String desc;
    /**
     * isHave and isNew are ints rather than booleans, so code that tests them compares numbers. An
     * instance whose setters were never called holds 0 in both.
     */
    private int isHave;
    private int isNew;
    /**
     * Kept as a string while medalId is an int, so comparing the two kinds of id needs an explicit
     * conversion.
     */
    private String goodsId;
    /**
     * An int that defaults to 0 when unset. The class does no conversion or formatting of it.
     */
    private int receiveTime;
    /**
     * Null until setGoodsDetailH5URL is called; nothing here checks its form.
     */
    private String goodsDetailH5URL;

    public String getGoodsDetailH5URL() {
        return goodsDetailH5URL;
    }

    public void setGoodsDetailH5URL(String goodsDetailH5URL) {
        this.goodsDetailH5URL = goodsDetailH5URL;
    }

    public int getMedalId() {
        return medalId;
    }

    public void setMedalId(int medalId) {
        this.medalId = medalId;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getMedalName() {
        return medalName;
    }

    public void setMedalName(String medalName) {
        this.medalName = medalName;
    }

    public String getPadImg() {
        return padImg;
    }

    public void setPadImg(String padImg) {
        this.padImg = padImg;
    }

    public String getPadImgH() {
        return padImgH;
    }

    public void setPadImgH(String padImgH) {
        this.padImgH = padImgH;
    }

    public String getPhoneImg() {
        return phoneImg;
    }

    public void setPhoneImg(String phoneImg) {
        this.phoneImg = phoneImg;
    }

    public String getPhoneImgH() {
        return phoneImgH;
    }

    public void setPhoneImgH(String phoneImgH) {
        this.phoneImgH = phoneImgH;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getIsHave() {
        return isHave;
    }

    public void setIsHave(int isHave) {
        this.isHave = isHave;
    }

    public int getIsNew() {
        return isNew;
    }

    public void setIsNew(int isNew) {
        this.isNew = isNew;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public int getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(int receiveTime) {
        this.receiveTime = receiveTime;
    }
}
