/*
 * Adapts the vivo PushClient SDK to IPushClient. init initializes the client and turns push on,
 * reading the registration id when the switch callback reports code 0. Tag and alias calls map to
 * vivo topics and aliases and only log the returned code. getClientId reads the id synchronously.
 */
package com.renratra.pnlclass.push.vivo;

import android.content.Context;

import com.renratra.pnlclass.push.inter.IPushCallBack;
import com.renratra.pnlclass.push.inter.IPushClient;
import com.renratra.pnlclass.push.inter.IPushIdCallBack;
import com.renratra.pnlclass.push.utils.LogUtil;
import com.vivo.push.PushClient;

public class VIVOPushClient implements IPushClient {
    private static final String TAG = "VIVOPushClient";

    @Override
    public void init(final Context context, IPushCallBack callBack) {
        // 初始化push
        PushClient.getInstance(context).initialize();
        // 开启push开关
        PushClient.getInstance(context).turnOnPush(i -> {
            // Code 0 is the only status treated as success here; any other code skips the id
            // lookup.
            if (i == 0) {
                PushClient.getInstance(context).getRegId();
            }
        });

    }

    @Override
    public void turnOnPush(Context context) {
        // Passing null supplies no listener, so the result of the toggle is not observed.
        PushClient.getInstance(context).turnOnPush(null);
    }

    @Override
    public void turnOffPush(Context context) {
        PushClient.getInstance(context).turnOffPush(null);
    }

    @Override
    public void getClientId(Context context, IPushIdCallBack callBack) {
        if (callBack != null) {
            // The id is read synchronously and handed to the callback on the calling thread.
            callBack.onReceiverPushId(PushClient.getInstance(context).getRegId());
        }
    }

    @Override
    public void setTag(Context context, String tag) {
        // 设置topic
        PushClient.getInstance(context).setTopic(tag, i -> LogUtil.i(TAG, "setTag: code=" + i));
    }

    @Override
    public void unSetTag(Context context, String tag) {
        // 删除topic
        PushClient.getInstance(context).delTopic(tag, i -> LogUtil.i(TAG, "unSetTag: code=" + i));
    }

    @Override
    public void setAlias(Context context, String alias) {
        // 设置alias
        PushClient.getInstance(context).bindAlias(alias, i -> LogUtil.i(TAG, "setAlias: code=" + i));
    }

    @Override
    public void unSetAlias(Context context, String alias) {
        // 删除alias
        PushClient.getInstance(context).unBindAlias(alias, i -> LogUtil.i(TAG, "unSetAlias: code=" + i));
    }

    @Override
    public void release() {

    }
}
