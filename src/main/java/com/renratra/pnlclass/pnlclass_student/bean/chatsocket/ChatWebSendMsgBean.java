/*
 * Holds one outgoing chat message: a uuid, a type number, and separate text, image path and voice
 * path fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean.chatsocket;

/**
 * A chat message to send: messageType 1 text, 2 image, 3 voice.
 */
public class ChatWebSendMsgBean {

    private String uuid;
    /**
     * An int that is 0 when unset, a value outside the three kinds the class comment lists. The
     * three payload fields are set independently, and messageType alone says which one applies.
     */
    private int messageType;
    private String text;
    private String imagePath;
    private String voicePath;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getMessageType() {
        return messageType;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public String getVoicePath() {
        return voicePath;
    }

    public void setVoicePath(String voicePath) {
        this.voicePath = voicePath;
    }
}
