package com.renratra.pnlclass.pnlclass_student.other.common.system;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * 页面跳转
 * A context that is not an Activity starts the page in a new task, and cannot wait for a result
 * or be finished.
 */
public class ActivityLauncher {

    /**
     * The flag is added to the caller's own intent, so that intent keeps it afterwards.
     */
    public static void launcher(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // Starting an activity from a non-Activity context without NEW_TASK throws at runtime.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public static void activityLauncher(Context context, Class<?> cls) {
        launcher(context, new Intent(context, cls));
    }

    /** 带参跳转: the bundle's entries become the intent's extras. */
    public static void launcherExtras(Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        launcher(context, intent);
    }

    /** 等待结果的跳转 */
    public static void launcherResult(int requestCode, Context context, Class<? extends Activity> cls, Bundle bundle) {
        Intent intent = new Intent(context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // The bundle is copied into the intent before the start, so later changes to it are not
        // sent.
        launcherResult(context, requestCode, intent);
    }

    /** Starts the intent's page for a result with requestCode. */
    public static void launcherResult(Context context, int requestCode, Intent intent) {
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Only an Activity can receive a result. Here the page still opens, but no result ever
            // comes back for requestCode.
            launcher(context, intent);
        }
    }

    /**
     * A context that is not an Activity is left alone.
     */
    public static void finishActivity(Context context) {
        if (context instanceof Activity) {
            ((Activity) context).finish();
        }
    }

    /** 设置返回值并关闭页面 */
    public static void finishActivityResult(Context context, int resultCode, Intent data) {
        // setResult must come before finish, or the result is not delivered.
        if (context instanceof Activity) {
            ((Activity) context).setResult(resultCode, data);
            ((Activity) context).finish();
        }
    }
}
