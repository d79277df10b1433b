/*
 * Carries the parameters of a paged chat-history request: a uuid string and four ints (is_chat,
 * offset, limit, withFail), each with a plain getter and setter.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

/**
 * Request for a page of chat history.
 */
public class ChatHistoryWebBean {

    private String uuid;
    private int is_chat;
    /**
     * offset and limit default to 0, so a request built without setLimit carries a limit of 0.
     */
    private int offset;
    private int limit;
    private int withFail;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getIs_chat() {
        return is_chat;
    }

    public void setIs_chat(int is_chat) {
        this.is_chat = is_chat;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public int getLimit() {
        return limit;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int getWithFail() {
        return withFail;
    }

    public void setWithFail(int withFail) {
        this.withFail = withFail;
    }
}
