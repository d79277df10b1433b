/*
 * Runnable that, when run, hands one message's content and its sender id to a listener, so
 * delivery can be posted to another thread or executor.
 */
package com.example.miaokecloudbasicandroid.im;

import com.example.miaokecloudbasicandroid.bean.ClassRoomMsgBean;
import com.example.miaokecloudbasicandroid.imInterfac.ImOnMessageReceived;

/**
 * 把一条消息的内容和来源交给消息监听
 */
class MessageDeliveryTask implements Runnable {
    private final ImOnMessageReceived imOnMessageReceived; //消息监听
    private final ClassRoomMsgBean classRoomMsgBean; //新消息
    private final String uid; //消息来源

    MessageDeliveryTask(ImOnMessageReceived imOnMessageReceived, ClassRoomMsgBean classRoomMsgBean, String uid) {

        this.imOnMessageReceived = imOnMessageReceived;
        this.classRoomMsgBean = classRoomMsgBean;
        this.uid = uid;
    }

    @Override
    public void run() {
        // Only messageContent is delivered, and a null bean makes run throw.
        imOnMessageReceived.onMessageReceived(classRoomMsgBean.getMessageContent(), uid);
    }
}
