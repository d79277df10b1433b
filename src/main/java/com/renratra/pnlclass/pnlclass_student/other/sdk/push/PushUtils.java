/*
 * Registers the VipPushManager callback once per process and keeps the push ID in a static cache
 * that is backed by app config under "aceClientId". When a new ID differs from the stored one, it
 * reports it through PushModel. Arriving messages are posted on EventBus. Clicked notifications
 * are parsed and routed by jump code to EventBus posts or PageRouter pages.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.push.PushNewMessageBean;
import com.renratra.pnlclass.pnlclass_student.model.MsgConterModel;
import com.renratra.pnlclass.pnlclass_student.model.PushModel;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.utils.flutter.PageRouter;
import com.renratra.pnlclass.push.VipPushManager;
import com.renratra.pnlclass.push.inter.IPushCallBack;

import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class PushUtils {
    /**
     * This is an in-memory copy of the saved push ID. It stays null or empty until savePushId runs
     * or getPushId loads it from config.
     */
    private static String mPushId;
    /**
     * The flag is set before init is called, so every later initPush returns early. That includes
     * a call made after release(), which does not reset it.
     */
    private static boolean mIsInit;

    public static void initPush(Context context) {
        if (mIsInit) return;
        mIsInit = true;
        VipPushManager.getInstance().init(context, new IPushCallBack() {
            @Override
            public void onReceivePushId(Context context, String pushId) {
                LogUtils.d("dqq", "push onReceivePushId: " + pushId);
                // The old ID must be read before savePushId overwrites it. Otherwise the
                // comparison would always see equal values and no report would be sent.
                String oldPushId = getPushId(context);
                savePushId(context, pushId);
                // TextUtils.equals treats two nulls as equal. A first ID of "abc" against a stored
                // null counts as a change and triggers a report with channel type 4.
                if (! TextUtils.equals(pushId, oldPushId)) {
                    //pushid变化了，上报新的pushid
                    reportPushId(context, 4);
                }
            }

            @Override
            public void onMessageArrived(Context context, String message) {
                try {
                    LogUtils.d("dqq", "pushMsg:" + message);
                    // The raw string is posted under "pushConten" before parsing, so subscribers
                    // get it even if Gson later fails.
                    EventBus.getDefault().post(message, "pushConten");
                    if (message != null) {
                        PushNewMessageBean popMsg = new Gson().fromJson(message, PushNewMessageBean.class);
                        // Jump code 1006 posts the classId to "showToast", but only when a classId
                        // is present. Any Exception or Error thrown in this block is swallowed
                        // without logging.
                        if (popMsg.getJumpCode() == 1006 && popMsg.getClassId() != null) {
                            EventBus.getDefault().post(popMsg.getClassId(), "showToast");
                        }
                    }

                } catch (Error | Exception error) {

                }
            }

            //通知栏消息被点击
            @Override
            public void onMessageClicked(Context context, String message) {
                LogUtils.d("dqq", "onMessageClicked:" + message.toString());
                // An empty payload is ignored, and no navigation happens.
                if (!message.isEmpty()) {
                    performNotificationClick(context, message);
                }
            }
        });
    }

    public static void release() {
        VipPushManager.getInstance().release();
    }

    /**
     * 通知点击跳转
     *
     * @param context
     * @param extraJson
     */
    public static void performNotificationClick(Context context, String extraJson) {
        try {
            if (extraJson == null) {
                return;
            }
            PushNewMessageBean popMsg = new Gson().fromJson(extraJson, PushNewMessageBean.class);
            // Code 1006 only posts a toast event and does not mark the message read.
            if (popMsg.getJumpCode() == 1006) {
                EventBus.getDefault().post(popMsg.getClassId(), "showToast");
            } else {
                // Every code other than 1006 marks the message read first, including codes the
                // switch does not handle. The msgId is turned into a string by concatenation, so
                // 42 becomes "42".
                new MsgConterModel().studentReadMsg(popMsg.getMsgId() + "");
                Map params = new HashMap<>();
                // Codes 1001 and 1004 open class detail with the classId. Code 1005 posts 2 to
                // "tab_two". Code 1003 opens the record detail with type "0" and the jump URL.
                // Code 2000 opens the message page with no params. Any other code does nothing
                // more.
                switch (popMsg.getJumpCode()) {
                    case 1001:
                    case 1004:
                        params.put("classId", popMsg.getClassId());
                        PageRouter.openPageNative(context, "native_class_detail", params, 0);
                        break;
                    case 1005:
                        EventBus.getDefault().post(2, "tab_two");
                        break;
                    case 1003://record 详情
                        params.put("type", "0");
                        params.put("url", popMsg.getJumpUrl());
                        PageRouter.openPageNative(context, "record_class_detail", params, 0);
                        break;
                    case 2000:
                        PageRouter.openPageByUrl(context, "studentDestoonMessagePage", null);
                        break;
                }

            }
        } catch (Exception e) {
            // Parse or routing failures are printed and do not propagate to the SDK callback.
            e.printStackTrace();
        }


    }

    private static void startActivity(Intent intent) {
        try {
            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from the
            // Application context, not from an Activity. setFlags replaces any flags the intent
            // already had.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            UIApplication.getInstance().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存push id到内存和本地。
     * @param pushId
     */
    private static void savePushId(Context context, String pushId) {
        mPushId = pushId;
        // Saving under the same key that getPushId reads is what lets the ID survive a process
        // restart.
        AppConfigFileImpl.saveParams(context, "aceClientId", pushId);
    }

    /**
     * 获取push id。优先从内存获取，如果为空，从本地读取
     * @return
     */
    public static String getPushId(Context context) {
        // An empty string also triggers the reload, not only null.
        if (TextUtils.isEmpty(mPushId)) {
            mPushId = AppConfigFileImpl.getStringParams(context, "aceClientId");
        }
        return mPushId;
    }

    /**
     * 上传pushid
     */
    public static void reportPushId(Context context, int channelType) {
        // onReceivePushId passes channel type 4 when the ID changes.
        new PushModel().userLoginReport2(context, channelType);
    }

    /**
     * Always returns 0, whatever the device or push channel.
     */
    public static int getChannelType() {
        return 0;
    }
}
