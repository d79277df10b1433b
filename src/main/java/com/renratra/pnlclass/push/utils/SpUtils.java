/*
 * Stores boolean flags, such as whether notification permission was already requested, in the
 * private push_sp preferences file.
 */
package com.renratra.pnlclass.push.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpUtils {
    public static final String KEY_REQUEST_NOTIFY_PERMISSION = "is_request_permission";


    /**
     * Cached from the first context passed in, then reused for every later call whatever context
     * is given.
     */
    private static SharedPreferences mPreferences;

    private static SharedPreferences getPreferences(Context context) {
        if (mPreferences == null) {
            mPreferences = context.getSharedPreferences("push_sp", Context.MODE_PRIVATE);
        }
        return mPreferences;
    }

    public static boolean get(Context context, String key) {
        return getPreferences(context).getBoolean(key, false);
    }

    public static void put(Context context, String key, boolean value) {
        // apply writes to disk asynchronously, but the in-memory value is visible to the next get
        // at once.
        getPreferences(context).edit().putBoolean(key, value).apply();
    }

}
