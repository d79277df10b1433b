package com.renratra.pnlclass.push.inter;

import android.content.Context;

/**
 * @Description 推送消息回调接口
 */
public interface IPushCallBack {
    // 当token更新后通过该接口回调
    void onReceivePushId(Context context, String pushId);

    // 消息到达
    void onMessageArrived(Context context, String message);

    // 点击回调
    void onMessageClicked(Context context, String message);
}
