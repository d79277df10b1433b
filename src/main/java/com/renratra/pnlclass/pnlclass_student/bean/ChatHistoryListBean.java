/*
 * Wraps a message list of ChatHistoryBean entries; the getter returns that same list, which is
 * null until set.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.util.List;

public class ChatHistoryListBean {

    private List<ChatHistoryBean> message;

    public List<ChatHistoryBean> getMessage() {
        return message;
    }

    public void setMessage(List<ChatHistoryBean> message) {
        this.message = message;
    }

}
