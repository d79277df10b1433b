/*
 * Runs start-up set-up on the IntentService worker thread. start() sends an intent with a fixed
 * action, and onHandleIntent checks for that action. performInit then sets up sharing and push,
 * but only once the stored PrivacyProtocol flag is true.
 */
package com.renratra.pnlclass.pnlclass_student.other.intentService;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;

/**
 * 当前app启动的时候想 后台 初始化一些信息等
 */
public final class ApplicationInitializeService extends IntentService {
    private static final String ACTION_INIT_WHEN_APP_CREATE = "com.miaoke.vipStudent.CREATE";

    public ApplicationInitializeService() {
        super("ApplicationInitializeService");
    }


    /**
     * Starts this service to perform initialization, if necessary.
     *  在上下文中初始化 在后台任务
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, ApplicationInitializeService.class);
            intent.setAction(ACTION_INIT_WHEN_APP_CREATE);
            // Any exception from building or starting the intent is caught and dropped, so a
            // failed start never reaches the caller and the init simply does not run.
            context.startService(intent);
        }catch (Exception e){
        }
    }

    /**
     * 在 初始化 中包含的 一些信息
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Intents with any other action, or with no action, are ignored.
            if (ACTION_INIT_WHEN_APP_CREATE.equals(action)) {
                performInit();
            }
        }
    }

    /**
     * Handle action Init in the provided background thread.
     * 执行初始化
     */
    private void performInit() {
        // Both inits are skipped while the PrivacyProtocol flag is not true, and the flag is
        // checked again each time an intent is handled.
        if (AppConfigFileImpl.getBooleanParams(this, "PrivacyProtocol")) {
            initShare();
            initPush();
        }
    }

    //初始化推送
    private void initPush(){
        PushUtils.initPush(getApplicationContext());
    }

    //初始化分享
    private void initShare(){}

}
