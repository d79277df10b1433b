/*
 * Contract that vendor push clients implement: init receives the shared callback, alias and tag
 * calls target subsets of users, turnOn/turnOff toggle delivery, and getClientId reports the
 * registration id through IPushIdCallBack.
 */
package com.renratra.pnlclass.push.inter;

import android.content.Context;

/**
 * @Description 推送 基本操作接口
 */
public interface IPushClient {
    // 各平台可能有自己特有的处理
    void init(Context context, IPushCallBack callBack);

    // 通过消息的订阅模式或者别名设置推送
    // 用于定向推送给某部分用户
    // 用户标识
    void setAlias(Context context, String alias);

    void unSetAlias(Context context, String alias);

    void setTag(Context context, String tag);

    void unSetTag(Context context, String tag);

    void turnOnPush(Context context);

    void turnOffPush(Context context);

    void getClientId(Context context, IPushIdCallBack callBack);

    void release();
}
