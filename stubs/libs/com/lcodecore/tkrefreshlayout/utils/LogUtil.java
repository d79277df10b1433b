// Small replacement of TwinklingRefreshLayout's LogUtil (com.lcodecore.tkrefreshlayout), written
// from this app's callers: one-argument info logging through android.util.Log.
package com.lcodecore.tkrefreshlayout.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "TwinklingRefreshLayout";

    public static void i(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
