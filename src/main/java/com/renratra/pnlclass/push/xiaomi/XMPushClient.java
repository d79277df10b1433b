/*
 * Implements the IPushClient operations on top of the Xiaomi MiPush SDK. init reads XIAOMI_APP_ID
 * and XIAOMI_APP_KEY from the application's manifest meta-data and registers with them. init
 * ignores the callback passed to it, so the resulting id is reported elsewhere. The other methods
 * forward straight to MiPushClient with a null category argument, and release does nothing.
 */
package com.renratra.pnlclass.push.xiaomi;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.renratra.pnlclass.push.inter.IPushCallBack;
import com.renratra.pnlclass.push.inter.IPushClient;
import com.renratra.pnlclass.push.inter.IPushIdCallBack;
import com.xiaomi.mipush.sdk.MiPushClient;

/**
 * 描述：小米推送客户端
 */

public class XMPushClient implements IPushClient {
    private static final String TAG = "XMPushClient";

    @Override
    public void init(Context context, IPushCallBack mCallBack) {
        // If the package lookup throws, the exception is only printed and appInfo stays null, so
        // the empty-value check below raises the error.
        Bundle appInfo = null;
        try {//读取清单中的meta-data
            appInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }
        String pushId = "";
        String pushKey = "";
        if (appInfo != null) {
            // Bundle.getString gives null for a missing key, and TextUtils.isEmpty treats null and
            // "" alike, so a missing or blank entry leads to the same exception.
            pushId = appInfo.getString("XIAOMI_APP_ID");
            pushKey = appInfo.getString("XIAOMI_APP_KEY");
        }
        // Each value needs at least three characters, because substring(3) below throws on
        // anything shorter; for example "abc12345" registers as "12345".
        if (TextUtils.isEmpty(pushId) || TextUtils.isEmpty(pushKey)) {
            throw new IllegalArgumentException("请配置XIAOMI_APP_ID, XIAOMI_APP_KEY");
        }
        // 配置值带有3个字符的前缀，注册前去掉
        MiPushClient.registerPush(context, pushId.substring(3), pushKey.substring(3));
    }

    @Override
    public void turnOnPush(Context context) {
        MiPushClient.resumePush(context, null);
    }

    @Override
    public void turnOffPush(Context context) {
        MiPushClient.pausePush(context, null);
    }

    @Override
    public void getClientId(Context context, IPushIdCallBack mCallBack) {
        if (mCallBack != null) {
            // The id is read synchronously and handed over at once; with a null callback the call
            // does nothing.
            mCallBack.onReceiverPushId(MiPushClient.getRegId(context));
        }
    }

    @Override
    public void setTag(Context context, String tag) {
        // Tags are implemented as MiPush topic subscriptions, so setTag and unSetTag subscribe to
        // and unsubscribe from the given topic.
        MiPushClient.subscribe(context, tag, null);
    }

    @Override
    public void unSetTag(Context context, String tag) {
        MiPushClient.unsubscribe(context, tag, null);
    }

    @Override
    public void setAlias(Context context, String alias) {
        MiPushClient.setAlias(context, alias, null);
    }

    @Override
    public void unSetAlias(Context context, String alias) {
        MiPushClient.unsetAlias(context, alias, null);
    }

    @Override
    public void release() {

    }
}
