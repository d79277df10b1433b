// Stand-in for the Getui push SDK (com.igexin.sdk.message) because it needs the vendor push
// service: a notification (none arrives in process).
package com.igexin.sdk.message;

public class GTNotificationMessage {
    private String title, content;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
