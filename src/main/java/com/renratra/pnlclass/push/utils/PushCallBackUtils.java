/*
 * Routes push events from the vendor services and clients to the single IPushCallBack held by
 * VipPushManager, always invoking it on the main thread. Each method calls the callback at once
 * when already on the main thread, and otherwise posts it through ThreadUtils.runMainThread. When
 * no callback is registered, the event is dropped.
 */
package com.renratra.pnlclass.push.utils;

import android.content.Context;

import com.renratra.pnlclass.push.VipPushManager;

/**
 * @Description 消息回调工具
 */
public class PushCallBackUtils {

    public static void onReceivePushId(Context context, String pushId) {
        // On the main thread the callback runs directly, before this method returns, with no post.
        if (ThreadUtils.isMainThread()) {
            if (VipPushManager.getInstance().getPushCallBack() != null) {
                VipPushManager.getInstance().getPushCallBack().onReceivePushId(context, pushId);
            }
        } else {
            ThreadUtils.runMainThread(() -> {
                // The callback is checked again inside the posted task because it is read when the
                // task runs. A callback cleared in between is skipped rather than dereferenced as
                // null.
                if (VipPushManager.getInstance().getPushCallBack() != null) {
                    VipPushManager.getInstance().getPushCallBack().onReceivePushId(context, pushId);
                }
            });
        }
    }

    public static void onMessageArrived(Context context, String message) {
        if (ThreadUtils.isMainThread()) {
            if (VipPushManager.getInstance().getPushCallBack() != null) {
                VipPushManager.getInstance().getPushCallBack().onMessageArrived(context, message);
            }
        } else {
            ThreadUtils.runMainThread(() -> {
                if (VipPushManager.getInstance().getPushCallBack() != null) {
                    VipPushManager.getInstance().getPushCallBack().onMessageArrived(context, message);
                }
            });
        }
    }

    public static void onMessageClicked(Context context, String message) {
        if (ThreadUtils.isMainThread()) {
            if (VipPushManager.getInstance().getPushCallBack() != null) {
                VipPushManager.getInstance().getPushCallBack().onMessageClicked(context, message);
            }
        } else {
            ThreadUtils.runMainThread(() -> {
                if (VipPushManager.getInstance().getPushCallBack() != null) {
                    VipPushManager.getInstance().getPushCallBack().onMessageClicked(context, message);
                }
            });
        }
    }
}
