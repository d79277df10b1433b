/*
 * Groups a title, a content text and a tag into one mutable object; its only constructor takes all
 * three values, so there is no way to create one without arguments, and every field has a plain
 * getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class CommonSetBean {

    /*
     * 标题  内容  标识
     * */
    private String CommonTitle;
    private String CommonContent;
    private String tag;

    public String getCommonTitle() {
        return CommonTitle;
    }

    public void setCommonTitle(String commonTitle) {
        CommonTitle = commonTitle;
    }

    public String getCommonContent() {
        return CommonContent;
    }

    public void setCommonContent(String commonContent) {
        CommonContent = commonContent;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public CommonSetBean(String commonTitle, String commonContent, String tag) {
        CommonTitle = commonTitle;
        CommonContent = commonContent;
        this.tag = tag;
    }
}
