package com.renratra.pnlclass.push;

import android.content.Context;

import com.renratra.pnlclass.push.inter.IPushCallBack;
import com.renratra.pnlclass.push.inter.IPushClient;
import com.renratra.pnlclass.push.utils.PushClientFactory;

/**
 * 推送管理: picks the push client of this device (PushClientFactory) and passes the calls on to
 * it. Without a client for this device every call does nothing.
 */
public class VipPushManager {

    /**
     * volatile keeps another thread from seeing a partly built instance through the unlocked first
     * check.
     */
    private static volatile VipPushManager instance;

    private IPushClient pushClient;
    private IPushCallBack pushCallBack;

    public static VipPushManager getInstance() {
        if (instance == null) {
            synchronized (VipPushManager.class) {
                if (instance == null) {
                    instance = new VipPushManager();
                }
            }
        }
        return instance;
    }

    /**
     * Keeps the callback (the vendor receivers reach it through PushCallBackUtils) and starts the
     * client with the application context.
     */
    public void init(Context context, IPushCallBack callBack) {
        pushCallBack = callBack;
        // The client is created once and later init calls reuse it with the new callback; if the
        // factory gives null, the next init tries again.
        if (pushClient == null) {
            pushClient = PushClientFactory.create();
        }
        if (pushClient != null) {
            // The application context keeps the client from holding on to an activity.
            pushClient.init(context.getApplicationContext(), callBack);
        }
    }

    public IPushCallBack getPushCallBack() {
        return pushCallBack;
    }

    public void turnOnPush(Context context) {
        if (pushClient != null) {
            pushClient.turnOnPush(context);
        }
    }

    public void turnOffPush(Context context) {
        if (pushClient != null) {
            pushClient.turnOffPush(context);
        }
    }

    /** Stops the client and forgets the callback. */
    public void release() {
        if (pushClient != null) {
            pushClient.release();
        }
        // The client is kept, so a later init starts the same one again; until then
        // getPushCallBack returns null.
        pushCallBack = null;
    }
}
