// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push) because it needs the vendor push
// service: a pushed message (none arrives in process).
package com.heytap.msp.push.mode;

import java.io.Serializable;

public class DataMessage implements Serializable {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
