package com.example.miaokecloudbasicandroid.imInterfac;

/**
 * 群聊（频道）消息回调
 */
public interface ImRtmChannelCallBack {

    /** A channel message: the sender's IM id, the content and the sender's uid. */
    void onMessageReceived(String imAccountId, String msg, String uid);
}
