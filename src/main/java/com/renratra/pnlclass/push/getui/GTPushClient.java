package com.renratra.pnlclass.push.getui;

import android.content.Context;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.Tag;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.renratra.pnlclass.push.inter.IPushCallBack;
import com.renratra.pnlclass.push.inter.IPushClient;
import com.renratra.pnlclass.push.inter.IPushIdCallBack;
import com.renratra.pnlclass.push.utils.LogUtil;
import com.renratra.pnlclass.push.utils.PushCallBackUtils;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * 个推客户端: the push channel of devices without a vendor channel. Getui reports the client id
 * and the messages to PushService, which hands them to the app through PushCallBackUtils.
 */
public class GTPushClient implements IPushClient {
    private static final String TAG = "GTPushClient";

    /** Getui replaces the whole tag set on each call, so the set is kept here. */
    private final Set<String> tags = new LinkedHashSet<>();

    @Override
    public void init(Context context, IPushCallBack callBack) {
        // The callback is not handed to Getui; events reach the app through PushService and
        // PushCallBackUtils.
        PushManager.getInstance().initialize(context);
        PushManager.getInstance().registerPushIntentService(context, PushService.class);
    }

    @Override
    public void setAlias(Context context, String alias) {
        PushManager.getInstance().bindAlias(context, alias);
    }

    @Override
    public void unSetAlias(Context context, String alias) {
        PushManager.getInstance().unBindAlias(context, alias, true);
    }

    @Override
    public void setTag(Context context, String tag) {
        // Adding a tag that is already in the set adds no duplicate, but the full set is still
        // sent again.
        tags.add(tag);
        applyTags(context);
    }

    @Override
    public void unSetTag(Context context, String tag) {
        // Removing an absent tag still sends the set again; removing the last one sends an empty
        // array.
        tags.remove(tag);
        applyTags(context);
    }

    private void applyTags(Context context) {
        Tag[] tagArray = new Tag[tags.size()];
        int i = 0;
        for (String name : tags) {
            Tag tag = new Tag();
            tag.setName(name);
            tagArray[i++] = tag;
        }
        // The current time in milliseconds as a string is this call's serial number, so two calls
        // in the same millisecond share it. The result code is only logged; nothing is retried.
        int code = PushManager.getInstance().setTag(context, tagArray, String.valueOf(System.currentTimeMillis()));
        LogUtil.i(TAG, "setTag: code=" + code);
    }

    @Override
    public void turnOnPush(Context context) {
        PushManager.getInstance().turnOnPush(context);
    }

    @Override
    public void turnOffPush(Context context) {
        PushManager.getInstance().turnOffPush(context);
    }

    /** The id is null until Getui has been initialized. */
    @Override
    public void getClientId(Context context, IPushIdCallBack callBack) {
        // With a null callback Getui is not asked at all.
        if (callBack != null) {
            callBack.onReceiverPushId(PushManager.getInstance().getClientid(context));
        }
    }

    @Override
    public void release() {

    }

    /**
     * Getui's callback service: the client id, pass-through messages (their payload is the
     * message JSON) and notification clicks go on to the app's push callback.
     */
    public static class PushService extends GTIntentService {

        /**
         * Static so that it can be registered as a service on its own; it logs under the outer
         * class's TAG.
         */
        @Override
        public void onReceiveClientId(Context context, String clientId) {
            LogUtil.d(TAG, "onReceiveClientId: " + clientId);
            PushCallBackUtils.onReceivePushId(context, clientId);
        }

        @Override
        public void onReceiveMessageData(Context context, GTTransmitMessage message) {
            // A message without payload is dropped; the payload is read as UTF-8.
            byte[] payload = message.getPayload();
            if (payload != null) {
                PushCallBackUtils.onMessageArrived(context, new String(payload, StandardCharsets.UTF_8));
            }
        }

        @Override
        public void onNotificationMessageClicked(Context context, GTNotificationMessage message) {
            // A click on a notification without content is not passed on.
            if (message.getContent() != null) {
                PushCallBackUtils.onMessageClicked(context, message.getContent());
            }
        }
    }
}
