/*
 * Holds two token strings, each null until its setter is called; the chat token keeps its
 * underscore in the accessor names getChat_token and setChat_token.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

public class SyncBean {

    private String accessToken;
    private String chat_token;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getChat_token() {
        return chat_token;
    }

    public void setChat_token(String chat_token) {
        this.chat_token = chat_token;
    }
}
