package com.example.miaokecloudbasicandroid.imInterfac;

/**
 * 单点消息监听
 */
public interface ImOnMessageReceived {

    /** A message's content and the IM id of its sender. */
    void onMessageReceived(String message, String from);

    /** 账号在另一台设备登录 */
    void onChangeAnotherLogin();
}
