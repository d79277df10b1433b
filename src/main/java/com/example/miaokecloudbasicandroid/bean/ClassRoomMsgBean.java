/*
 * Holds one classroom message parsed from incoming JSON text. ImManagement keeps recent messages
 * in a 50-entry queue, treats two with the same non-null messageId as one message, and passes only
 * messageContent on to its listener.
 */
package com.example.miaokecloudbasicandroid.bean;

public class ClassRoomMsgBean {

   // messageId是消息的唯一标识，用于去除重复消息

    private String messageId; //消息id
    private String classEnd; //0表示没结班 1表示结班
    private String classId;
    private String messageContent;
    /**
     * Whatever the JSON held, ImManagement overwrites this with "liteav" on receipt, and
     * addMassage returns it to mark a message as new.
     */
    private String messageLine;


    public String getMessageLine() {
        return messageLine;
    }

    public void setMessageLine(String messageLine) {
        this.messageLine = messageLine;
    }

    public String getClassEnd() {
        return classEnd;
    }

    public void setClassEnd(String classEnd) {
        this.classEnd = classEnd;
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public void setMessageContent(String messageContent) {
        this.messageContent = messageContent;
    }
}
