/*
 * Four fields make up the socket message: an int role, a uuid, a url and a chat token, each with
 * plain accessors.
 */
package com.renratra.pnlclass.pnlclass_student.bean.chatsocket;

/**
 * Message sent on the chat socket to connect or keep the connection alive.
 */
public class ChatConnectBean {

    private int role;
    private String uuid;
    private String url;
    /**
     * Named with an underscore, unlike the other fields, so its accessors are getChat_token and
     * setChat_token.
     */
    private String chat_token;

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }
}
