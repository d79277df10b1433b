/*
 * Forwards vivo push SDK callbacks to PushCallBackUtils. A new registration id goes to
 * onReceivePushId. A pass-through message has its params map serialized to JSON with GsonUtils and
 * is delivered through onMessageArrived.
 */
package com.renratra.pnlclass.push.vivo.receiver;

import android.content.Context;

import com.blankj.utilcode.util.GsonUtils;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * 描述：vivo的消息接收器
 */

public class VIVOPushReceiver extends OpenClientPushMessageReceiver {
    @Override
    public void onReceiveRegId(Context context, String s) {
        super.onReceiveRegId(context, s);
        PushCallBackUtils.onReceivePushId(context, s);

    }


    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage msg) {
        super.onTransmissionMessage(context, msg);
        // A null message is dropped, and no callback is fired for it.
        if (msg != null) {
            PushCallBackUtils.onMessageArrived(context, GsonUtils.toJson(msg.getParams()));
        }

    }
}
