/*
 * Receives HMS push events as a service. A refreshed token goes straight to
 * PushCallBackUtils.onReceivePushId. Each data message has its key-value map serialized to JSON
 * with GsonUtils, is logged, and is forwarded as a string to onMessageArrived. A null message is
 * logged as an error and dropped.
 */
package com.renratra.pnlclass.push.huawei.service;

import com.blankj.utilcode.util.GsonUtils;
import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;
import com.renratra.pnlclass.push.utils.LogUtil;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;

import java.util.Map;

public class HWPushService extends HmsMessageService {
    private static final String TAG = "HWPushService";

    @Override
    public void onNewToken(String token) {
        PushCallBackUtils.onReceivePushId(this, token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        if (remoteMessage == null) {
            LogUtil.e(TAG, "Received message entity is null!");
            return;
        }
        Map<String, String> mapData = remoteMessage.getDataOfMap();
        String payloadData = GsonUtils.toJson(mapData);
        LogUtil.d(TAG, "huawei Received message :" + payloadData);
        PushCallBackUtils.onMessageArrived(this, payloadData);
    }
}
