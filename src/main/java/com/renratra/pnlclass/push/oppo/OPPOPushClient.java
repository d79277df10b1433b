/*
 * Adapts the Heytap push SDK to IPushClient. init starts the SDK, reads the app key and secret
 * from the application's manifest meta-data, and registers. The registration callback forwards the
 * client id through PushCallBackUtils and asks for notification permission only the first time,
 * with a flag kept in SpUtils. Pausing, resuming and id lookup delegate directly to
 * HeytapPushManager.
 */
package com.renratra.pnlclass.push.oppo;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.heytap.msp.push.HeytapPushManager;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.renratra.pnlclass.push.inter.IPushCallBack;
import com.renratra.pnlclass.push.inter.IPushClient;
import com.renratra.pnlclass.push.inter.IPushIdCallBack;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;
import com.renratra.pnlclass.push.utils.SpUtils;

public class OPPOPushClient implements IPushClient {

    @Override
    public void init(Context context, IPushCallBack callBack) {
        // Initializes the SDK ahead of the register call below.
        HeytapPushManager.init(context, false);

        Bundle metaData = null;
        try {
            // Meta-data comes from the application element's meta-data entries in the manifest. If
            // this lookup throws, metaData stays null and the empty-key check below rejects init.
            metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String appKey = "", appSecret = "";
        if (metaData != null) {
            // Bundle.getString returns null for a missing key, which TextUtils.isEmpty treats the
            // same as an empty string.
            appKey = metaData.getString("OPPO_APP_KEY");
            appSecret = metaData.getString("OPPO_APP_SECRET");
        }
        // A missing or empty key or secret makes init throw IllegalArgumentException to its
        // caller, and register is never reached.
        if (TextUtils.isEmpty(appSecret) || TextUtils.isEmpty(appKey)) {
            throw new IllegalArgumentException("请配置OPPO_APP_KEY, OPPO_APP_SECRET");
        }
        //注册接入厂商推送
        HeytapPushManager.register(context, appKey, appSecret, new ICallBackResultService() {
            @Override
            public void onRegister(int code, String clientId) {
                // Forwarded through PushCallBackUtils, which delivers the id on the main thread to
                // the callback held by VipPushManager.
                PushCallBackUtils.onReceivePushId(context, clientId);
                // The flag defaults to false, so the permission request runs on the first register
                // callback. Once put stores true, it is skipped on every later launch until the
                // preferences are cleared.
                if (!SpUtils.get(context, SpUtils.KEY_REQUEST_NOTIFY_PERMISSION)) {
                    HeytapPushManager.requestNotificationPermission();
                    SpUtils.put(context, SpUtils.KEY_REQUEST_NOTIFY_PERMISSION, true);
                }
            }

            @Override
            public void onUnRegister(int i) {

            }

            @Override
            public void onSetPushTime(int code, String s) {

            }

            @Override
            public void onGetPushStatus(int code, int status) {

            }

            @Override
            public void onGetNotificationStatus(int code, int status) {

            }

            @Override
            public void onError(int i, String s) {

            }
        });
    }

    @Override
    public void setAlias(Context context, String alias) {

    }

    @Override
    public void unSetAlias(Context context, String alias) {

    }

    @Override
    public void setTag(Context context, String tag) {

    }

    @Override
    public void unSetTag(Context context, String tag) {

    }

    @Override
    public void turnOnPush(Context context) {
        HeytapPushManager.resumePush();
    }

    @Override
    public void turnOffPush(Context context) {
        HeytapPushManager.pausePush();
    }

    @Override
    public void getClientId(Context context, IPushIdCallBack callBack) {
        if (callBack != null) {
            // Reads the SDK's registration id synchronously and passes it to the callback on the
            // calling thread. With a null callback, nothing is looked up.
            callBack.onReceiverPushId(HeytapPushManager.getRegisterID());
        }
    }

    @Override
    public void release() {

    }
}
