/*
 * Asks the user to turn on the app's notifications and opens the matching system settings page.
 * getNotification returns early when notifications are already on; otherwise it sets the flag on
 * the application object and shows a two-button dialog. Only the confirm button leads to
 * openNotificationSettings.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;
import com.renratra.pnlclass.pnlclass_student.other.widget.dialog.DialogUtil;
import com.renratra.pnlclass.pnlclass_student.view.iview.IDialogTwoView;

/**
 * 通知权限引导
 */
public class NotifyManagerUtils {

    /**
     * When the app's notifications are off, asks once per run (UIApplication
     * isClickNotificationDialog) whether to open the app's notification settings.
     */
    public static void getNotification(final Context context) {
        if (AppUtil.isNotificationEnabled(context)) {
            return;
        }
        // The flag is set before the dialog appears, whichever button the user later taps.
        UIApplication.getInstance().isClickNotificationDialog = true;
        Dialog dialog = DialogUtil.dialogNoCancelBlackStyleOne(context,
                context.getString(R.string.push_settings),
                "开启通知，及时收到上课提醒和老师消息",
                context.getString(R.string.Later1),
                context.getString(R.string.go_to_settings),
                new IDialogTwoView() {
                    // Tapping "later" only closes the dialog; nothing is stored.
                    @Override
                    public void cancel() {
                    }

                    @Override
                    public void onSure() {
                        openNotificationSettings(context);
                    }
                });
        dialog.show();
    }

    private static void openNotificationSettings(Context context) {
        Intent intent;
        // Android 8.0 and later have a page for one app's notification settings, picked by the
        // package extra; older versions get the app's details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        // NEW_TASK lets the settings page start even when the context is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // A device without a matching settings screen throws here; the exception is printed so the
        // tap does not crash the app.
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
