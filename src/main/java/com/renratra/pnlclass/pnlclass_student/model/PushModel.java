/*
 * Reports the device's push registration details to the server and switches local push on or off
 * to match. It requires a logged-in user. It gathers the ids, the notification state, the device
 * details and the app version into one map, toggles push through VipPushManager, and then posts
 * that map to one of four report endpoints chosen by the type code. No callback is passed, so the
 * caller gets no result.
 */
package com.renratra.pnlclass.pnlclass_student.model;

import android.content.Context;
import android.os.Build;

import com.blankj.utilcode.util.LogUtils;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.UserBean;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.AppViewUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppConfigFileImpl;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.push.PushUtils;
import com.renratra.pnlclass.push.VipPushManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Summary：推送相关Model层
 */
public class PushModel {

    public void userLoginReport2(Context context, int type) {
        UserBean userBean = UserInfoUtil.getUserInfo(context);
        // Without a logged-in user the method does nothing, including leaving the push on/off
        // state unchanged.
        if (userBean == null) return;
        // The push client id is read from stored app config under the key "aceClientId".
        String clientId = AppConfigFileImpl.getStringParams(context,
                "aceClientId");
        Map<String,String> map = new HashMap<>();
        map.put("userId", userBean.getUid() + "");// 用户ID
        map.put("clientType", "1");// 客户端类型
        map.put("deviceId", AppUtil.getDeviceId(context));// 设备ID
        map.put("clientId", clientId);// 推送 ClientId
        map.put("timeZone", AppDateUtil.getDefaultTimeZoneRawOffset());// 时区
        // The mapping is inverted: notifications enabled sends "0" and disabled sends "1".
        map.put("pushStatus", AppUtil.isNotificationEnabled(context) ? "0" : "1");// 推送状态 0ON 1OFF
        map.put("deviceModel", Build.BRAND + ""+" "+ Build.VERSION.RELEASE);// 设备型号
        map.put("platformType", "0");// 平台类型
        map.put("channelType", PushUtils.getChannelType() + "");// 厂商类型
        // Screen size is measured only on API 17 and above; older devices omit the inch key
        // entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            map.put("inch", AppViewUtil.getPhysicsScreenSize(UIApplication.getInstance()) + "");// 屏幕尺寸
        }
        map.put("appVersion", AppUtil.getVersionName(UIApplication.getInstance()));// APP版本号
        // Only type 2 turns push off; every other type, including unknown ones, turns it on before
        // the report is sent.
        if (type == 2) {
            VipPushManager.getInstance().turnOffPush(context);
        } else {
            VipPushManager.getInstance().turnOnPush(context);
        }

        // Type 2 goes to the logout report, 3 to in-class, 4 to the status update, and any other
        // value, for example 1, to the login report.
        if (type == 2) {
            OkGoUtil.postJava("msg-push-db/userLogoutReport",map, null);
        } else if (type == 3){
            OkGoUtil.postJava("msg-push-db/userInClassReport",map, null);
        } else if (type == 4){
            OkGoUtil.postJava("msg-push-db/updatePushStatus",map, null);
        } else {
            OkGoUtil.postJava("msg-push-db/userLoginReport",map, null);
        }
        // Logs the type with the exact map that was sent.
        LogUtils.d("上报push类型:" + type,map.toString());
    }
}
