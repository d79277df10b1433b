package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * One cell of the emoji keyboard: an emoji (code point and drawable name) or the delete key
 * (descrp "delete_expression").
 */
public class FaceEmojiBean {

    private int emojiTag;
    private String resourse;
    private String descrp;

    public FaceEmojiBean(int emojiTag, String resourse) {
        this.emojiTag = emojiTag;
        this.resourse = resourse;
        // descrp copies the drawable name, so a delete-key check on descrp would also match an
        // emoji whose drawable is "delete_expression".
        this.descrp = resourse;
    }

    /**
     * Leaves emojiTag at 0 and resourse null.
     */
    public FaceEmojiBean(String descrp) {
        this.descrp = descrp;
    }

    public int getEmojiTag() {
        return emojiTag;
    }

    public String getResourse() {
        return resourse;
    }

    public String getDescrp() {
        return descrp;
    }
}
