// Stand-in for the OPPO (HeyTap) push SDK (com.heytap.msp.push) because it needs the vendor push
// service: register answers onRegister(0, id) on the main thread with an id
// generated in process (kept in the app's preferences); pause/resume only keep state.
package com.heytap.msp.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static volatile String registerId;
    static volatile boolean paused;

    public static void init(Context context, boolean needLog) {
    }

    public static void register(Context context, String appKey, String appSecret, ICallBackResultService callback) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences("heytap_push_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("registerId", null);
        if (id == null) {
            id = "oppo-" + UUID.randomUUID();
            prefs.edit().putString("registerId", id).apply();
        }
        registerId = id;
        final String answer = id;
        if (callback != null) new Handler(Looper.getMainLooper()).post(() -> callback.onRegister(0, answer));
    }

    /** The id register handed out, or null before that. */
    public static String getRegisterID() {
        return registerId;
    }

    public static void requestNotificationPermission() {
    }

    public static void pausePush() {
        paused = true;
    }

    public static void resumePush() {
        paused = false;
    }
}
