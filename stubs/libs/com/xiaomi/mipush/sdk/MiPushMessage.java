// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) because it needs the vendor push
// service: a pushed message (none arrives in process).
package com.xiaomi.mipush.sdk;

import java.io.Serializable;

public class MiPushMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
