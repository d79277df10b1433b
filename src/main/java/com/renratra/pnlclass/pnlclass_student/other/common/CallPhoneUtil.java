/*
 * Reads the help phone from the stored user info and hands it to the phone app as a tel: uri. The
 * app either dials it for the user to confirm or calls at once. A missing number, or a device with
 * no app for the intent, ends in a short toast instead.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

/**
 * 联系学管（拨打客服电话）
 */
public class CallPhoneUtil {

    /**
     * Opens the dialer with the user's help phone. With callDirect and the CALL_PHONE
     * permission already granted the number is called at once.
     */
    public static void callHelp(Activity activity, boolean callDirect) {
        // getUserInfo is called twice: once to check for null and once to read the number. A null
        // user or an empty number stops here.
        String phone = UserInfoUtil.getUserInfo(activity) == null ? null : UserInfoUtil.getUserInfo(activity).getHelpPhone();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "暂无联系电话", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without the granted permission the dialer is used even when callDirect is true, so the
        // user must press call.
        boolean canCall = callDirect && ContextCompat.checkSelfPermission(activity,
                Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED;
        Intent intent = new Intent(canCall ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "当前设备不是通话设备", Toast.LENGTH_SHORT).show();
        }
    }
}
