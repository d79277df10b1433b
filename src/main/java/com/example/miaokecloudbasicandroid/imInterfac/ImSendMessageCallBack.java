package com.example.miaokecloudbasicandroid.imInterfac;

/**
 * 单点消息发送结果回调
 */
public interface ImSendMessageCallBack {

    /**
     * The success path carries no error code; failures go to onSendError.
     */
    void onSendSuccess(String msg);

    /** errorCode is the IM SDK's code (6014 not logged in …). */
    void onSendError(int errorCode, String errorInfo);
}
