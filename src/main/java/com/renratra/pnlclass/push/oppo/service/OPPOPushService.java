/*
 * Receives Heytap data messages and runs the superclass processing. Each non-null message's
 * content is forwarded through PushCallBackUtils.onMessageArrived, which delivers it on the main
 * thread.
 */
package com.renratra.pnlclass.push.oppo.service;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;

public class OPPOPushService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
        super.processMessage(context, dataMessage);
        if (dataMessage == null) {
            // 不需要回调了
            return;
        }
        PushCallBackUtils.onMessageArrived(context, dataMessage.getContent());
    }
}
