/*
 * Logs at debug, info or error level; String.valueOf turns a null message into "null" before it
 * reaches Log.
 */
package com.renratra.pnlclass.push.utils;

import android.util.Log;

/**
 * 推送日志: logcat lines under the caller's tag.
 */
public class LogUtil {

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
