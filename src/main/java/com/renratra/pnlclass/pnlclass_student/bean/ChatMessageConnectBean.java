/*
 * Data holder for a message pushed over the chat socket: an event name and a nested response with
 * the content's type, text and creation time. Accessors only store and return fields.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

/**
 * A message pushed over the chat socket.
 */
public class ChatMessageConnectBean {

    private String event;
    /**
     * Null when never set, so check getResponse() before reading its type or content.
     */
    private ResponseBean response;

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public ResponseBean getResponse() {
        return response;
    }

    public void setResponse(ResponseBean response) {
        this.response = response;
    }

    public static class ResponseBean {

        /** "text" or "image" */
        private String type;
        private String content;
        private String time_created;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Kept as a String, so any parsing or ordering by time is up to the caller.
         */
        public String getTime_created() {
            return time_created;
        }

        public void setTime_created(String time_created) {
            this.time_created = time_created;
        }
    }
}
