/*
 * Defines a background IntentService that is started with a fixed INIT action, plus a
 * ServiceConnection whose connect callback reports an install event to the analytics helper. The
 * event carries device and channel properties, and the callback also sets first-visit profile
 * properties once. start() only queues the intent, and onHandleIntent routes the matching action
 * to performInit, which has no body here. sensorsTrack reads stored config through AppConfigFile.
 * It also writes the App_first_open flag, the shared state that limits the profile step to one run
 * for as long as that stored value remains.
 */
package com.renratra.pnlclass.pnlclass_student.other.intentService;

import android.app.IntentService;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFile;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppConfigConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.sensors.SensorsDataUtil;

import org.json.JSONObject;

/**
 * An {@link IntentService} subclass for handling asynchronous task requests in
 * a service on a separate handler thread.
 */
public final class InitializeService extends IntentService {
    private static final String ACTION_INIT_WHEN_APP_START = "com.miaoke.vipStudent.INIT";
    
    public InitializeService() {
        super("InitializeService");
    }

    /**
     * Starts this service to perform initialization, if necessary.
     */
    public static void start(Context context) {
        try {
            Intent intent = new Intent(context, InitializeService.class);
            intent.setAction(ACTION_INIT_WHEN_APP_START);
            context.startService(intent);
        }catch (Exception e){
        }
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            final String action = intent.getAction();
            // Only the INIT action reaches performInit, and other intents are dropped.
            if (ACTION_INIT_WHEN_APP_START.equals(action)) {
                performInit();
            }
        }
    }

    ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // sensorsTrack already catches failures while building and sending the event, so this
            // catch only sees failures from the first-open step. In that case the whole method,
            // including the event, is run a second time.
            try {
                sensorsTrack();
            } catch (Exception e) {
                AppLogUtil.d("get channel info error");
                sensorsTrack();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    private void sensorsTrack(){
        try {
            // Each put can throw JSONException, and any failure here skips the track call below
            // but not the first-open step after this try block.
            JSONObject properties = new JSONObject();
            properties.put("app_version", AppUtil.getVersionName(getApplicationContext()));
            properties.put("OS_type", "Android");
            properties.put("OS_version", AppUtil.getAndroidSDKVersionString());
            properties.put("device_firm", AppUtil.getDeviceBrand());

            properties.put("device_version", AppUtil.getSystemModel());

            properties.put("device_mac", AppUtil.getMac(getApplicationContext()));

            // The channel id is derived from the stored huawei_channel_info string, and the same
            // lookup is repeated for the log line below.
            properties.put("channel_var", AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info")));
            //安装时间
            long install_time = System.currentTimeMillis();
            properties.put("install_time", install_time);
            String install_date_time = AppDateUtil.getCurrentDate(AppDateUtil.dateFormatYMDHMS);
            properties.put("install_date_time", install_date_time);
            SensorsDataUtil.track("AppInstall_each", properties);
            AppLogUtil.d("神策渠道激活"+AppConfigConstants.getChannel_id(AppConfigFile.getInstance(UIApplication.getInstance()).getStrParams("huawei_channel_info")));
        } catch (Exception e){
            e.printStackTrace();
        }
        //判断是否已经调用 激活 用户属性
        if(!AppConfigFile.getInstance(getApplicationContext()).getBooleanParams("App_first_open")){
            AppConfigFile.getInstance(getApplicationContext()).saveParams("App_first_open", true);
            SensorsDataUtil.profileSetOnce("first_visit_channel", "华为手机市场");
            SensorsDataUtil.profileSetOnce("first_visit_source", "APP");
            AppLogUtil.d("激活埋点");
        }
    }

    /**
     * Handle action Init in the provided background thread.
     */
    private void performInit() {
    }
}
