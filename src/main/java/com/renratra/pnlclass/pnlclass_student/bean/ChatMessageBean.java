/*
 * Holds one chat message for display: sender name and icon, text, time, a type code, voice and
 * image data, and sending progress. Several fields start with defaults rather than null.
 * adapterPosition and isPlayVoice track list position and playback state alongside the message
 * data.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;

public class ChatMessageBean implements Serializable {

    private Long id;
    /**
     * Starts as an empty string, so the sender name can be shown or concatenated without a null
     * check unless a setter later passes null.
     */
    private String chatUserName = "";
    private String chatUserIcon;
    private String chatMsgContent;
    private String chatMsgTime;

    /**
     * Defaults to the literal text noData instead of null, so code checking whether a display time
     * was set must compare with that exact string.
     */
    private String msgTimeShow = "noData";
    /**
     * is_fail is a String, not a boolean, and starts null.
     */
    private String is_fail;

    public String getIs_fail() {
        return is_fail;
    }

    public void setIs_fail(String is_fail) {
        this.is_fail = is_fail;
    }

    private int chatMsgType;
    /**
     * 语音持续时间
     */
    private float chatVoiceTime;
    /**
     * 语音url
     */
    private String chatVoiceUrl = "";
    /**
     * 图片url
     */
    private String chatImageUrl;
    /**
     * sendState and chatMsgType are int codes that read 0 until set; this class does not define
     * their values.
     */
    private int sendState;
    /**
     * 上传百分比
     */
    private double uploadPercent;

    /**
     * Starts at -1, which is never a valid list index, so callers can tell a message with no
     * position yet from one at position 0.
     */
    private int adapterPosition = -1;
    private boolean isPlayVoice;

    public int getAdapterPosition() {
        return adapterPosition;
    }

    public void setAdapterPosition(int adapterPosition) {
        this.adapterPosition = adapterPosition;
    }

    /**
     * The accessor pair follows the boolean bean pattern isPlayVoice/setPlayVoice, so bean tools
     * see a property named playVoice.
     */
    public boolean isPlayVoice() {
        return isPlayVoice;
    }

    public void setPlayVoice(boolean playVoice) {
        isPlayVoice = playVoice;
    }

    public String getMsgTimeShow() {
        return msgTimeShow;
    }

    public void setMsgTimeShow(String msgTimeShow) {
        this.msgTimeShow = msgTimeShow;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getChatUserName() {
        return chatUserName;
    }

    public void setChatUserName(String chatUserName) {
        this.chatUserName = chatUserName;
    }

    public String getChatUserIcon() {
        return chatUserIcon;
    }

    public void setChatUserIcon(String chatUserIcon) {
        this.chatUserIcon = chatUserIcon;
    }

    public String getChatMsgContent() {
        return chatMsgContent;
    }

    public void setChatMsgContent(String chatMsgContent) {
        this.chatMsgContent = chatMsgContent;
    }

    public String getChatMsgTime() {
        return chatMsgTime;
    }

    public void setChatMsgTime(String chatMsgTime) {
        this.chatMsgTime = chatMsgTime;
    }

    public int getChatMsgType() {
        return chatMsgType;
    }

    public void setChatMsgType(int chatMsgType) {
        this.chatMsgType = chatMsgType;
    }

    public float getChatVoiceTime() {
        return chatVoiceTime;
    }

    public void setChatVoiceTime(float chatVoiceTime) {
        this.chatVoiceTime = chatVoiceTime;
    }

    public String getChatVoiceUrl() {
        return chatVoiceUrl;
    }

    public void setChatVoiceUrl(String chatVoiceUrl) {
        this.chatVoiceUrl = chatVoiceUrl;
    }

    public String getChatImageUrl() {
        return chatImageUrl;
    }

    public void setChatImageUrl(String chatImageUrl) {
        this.chatImageUrl = chatImageUrl;
    }

    public int getSendState() {
        return sendState;
    }

    public void setSendState(int sendState) {
        this.sendState = sendState;
    }

    public double getUploadPercent() {
        return uploadPercent;
    }

    public void setUploadPercent(double uploadPercent) {
        this.uploadPercent = uploadPercent;
    }
}
