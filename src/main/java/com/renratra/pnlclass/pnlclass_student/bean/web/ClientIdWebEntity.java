/*
 * Wraps one nested ResponseBean whose only field is client_id, so the id sits one level down,
 * under response.
 */
package com.renratra.pnlclass.pnlclass_student.bean.web;

/**
 * Answer of the chat socket to CONNECT, carrying the client id.
 */
public class ClientIdWebEntity {

    private ResponseBean response;

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    /**
     * This is unrelated to bean.response.ResponseBean despite the shared name, so import the right
     * one.
     */
    public static class ResponseBean {

        private String client_id;

        public String getClient_id() {
            return client_id;
        }

        public void setClient_id(String client_id) {
            this.client_id = client_id;
        }
    }
}
