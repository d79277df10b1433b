package com.example.miaokecloudbasicandroid.bean;

/**
 * 一个成员的属性: the member's IM id and its state flags.
 */
public class AttributesBean {

    /**
     * Both fields start null; a bean with no attributes set answers null from getAttributesChudin.
     */
    private String uid; //成员id
    private AttributesChudin attributesChudin; //成员属性

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public AttributesChudin getAttributesChudin() {
        return attributesChudin;
    }

    public void setAttributesChudin(AttributesChudin attributesChudin) {
        this.attributesChudin = attributesChudin;
    }
}
