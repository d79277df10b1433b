/*
 * Wraps a ChatMessageBean list in a Serializable holder; serializing it writes each list element
 * too, which fails unless ChatMessageBean is serializable.
 */
package com.renratra.pnlclass.pnlclass_student.bean;

import java.io.Serializable;
import java.util.List;

public class PhotoDetailHelpBean implements Serializable {
    private List<ChatMessageBean> chatMessageBeanList;

    public List<ChatMessageBean> getChatMessageBeanList() {
        return chatMessageBeanList;
    }

    public void setChatMessageBeanList(List<ChatMessageBean> chatMessageBeanList) {
        this.chatMessageBeanList = chatMessageBeanList;
    }
}
