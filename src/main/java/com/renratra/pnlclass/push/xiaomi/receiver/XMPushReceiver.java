/*
 * Receives MiPush SDK callbacks and hands them to PushCallBackUtils. Both pass-through messages
 * and arrived notifications pass their raw content string to onMessageArrived, so a listener
 * cannot tell the two apart. A notification click is only logged. Successful register results
 * report the first command argument as the push id.
 */
package com.renratra.pnlclass.push.xiaomi.receiver;

import android.content.Context;

import com.renratra.pnlclass.push.utils.LogUtil;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;
import com.xiaomi.mipush.sdk.ErrorCode;
import com.xiaomi.mipush.sdk.MiPushClient;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 描述：小米的消息接收器
 */

public class XMPushReceiver extends PushMessageReceiver {
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage miPushMessage) {
        if (miPushMessage != null) {
            PushCallBackUtils.onMessageArrived(context, miPushMessage.getContent());
        }
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {

        // Concatenating with "" turns null content into the text null in the log.
        LogUtil.d("xiaomiMessageClicked", "" + miPushMessage.getContent());
    }


    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage miPushMessage) {
        if (miPushMessage != null) {
            PushCallBackUtils.onMessageArrived(context, miPushMessage.getContent());
        }
    }


    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage command) {
        if (command == null) {
            return;
        }
        // Only successful register commands are reported; other commands and failed results are
        // silently ignored.
        if (MiPushClient.COMMAND_REGISTER.equals(command.getCommand())) {
            if (command.getResultCode() == ErrorCode.SUCCESS) {
                List<String> commandArguments = command.getCommandArguments();
                String deviceToken = "";
                // The registration id is the first command argument; when the argument list is
                // missing or empty, an empty string is still reported as the push id.
                if (commandArguments != null && commandArguments.size() > 0) {
                    deviceToken = commandArguments.get(0);
                }
                PushCallBackUtils.onReceivePushId(context, deviceToken);
            }
        }
    }
}
