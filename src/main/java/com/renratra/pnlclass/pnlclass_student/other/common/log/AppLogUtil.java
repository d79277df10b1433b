package com.renratra.pnlclass.pnlclass_student.other.common.log;

import android.util.Log;

/**
 * 应用日志: every line goes to logcat under the tag "AppLogTag"; a null message is logged as
 * "null", and an exception with its stack trace.
 */
public class AppLogUtil {

    public static final String TAG = "AppLogTag";

    public static void d(String msg) {
        // String.valueOf turns null into "null", because Log rejects a null message.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void e(Object msg) {
        if (msg instanceof Throwable) {
            // With the Throwable as the third argument, its stack trace is added to the line.
            Log.e(TAG, msg.toString(), (Throwable) msg);
        } else {
            Log.e(TAG, String.valueOf(msg));
        }
    }
}
