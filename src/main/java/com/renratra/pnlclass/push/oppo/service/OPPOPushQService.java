/*
 * Receives Heytap data messages through the compatible callback service. The superclass processes
 * each message first, with the application context. The content string is then forwarded through
 * PushCallBackUtils.onMessageArrived, and null messages are not forwarded.
 */
package com.renratra.pnlclass.push.oppo.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.CompatibleDataMessageCallbackService;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;

public class OPPOPushQService extends CompatibleDataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context.getApplicationContext(), dataMessage);
        if (dataMessage == null) {
            // 不需要回调了
            return;
        }
        PushCallBackUtils.onMessageArrived(context, dataMessage.getContent());
    }
}
