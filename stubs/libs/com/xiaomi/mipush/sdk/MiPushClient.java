// Stand-in for the Xiaomi push SDK (com.xiaomi.mipush.sdk) because it needs the vendor push
// service: registerPush hands an id generated in process (kept in the app's
// preferences) to the app's PushMessageReceiver as a register command, by a broadcast to this
// package (action com.xiaomi.mipush.RECEIVE_MESSAGE); the other calls only keep state.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class MiPushClient {
    public static final String COMMAND_REGISTER = "register";
    public static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    static final Set<String> topics = new CopyOnWriteArraySet<>();
    static final Set<String> aliases = new CopyOnWriteArraySet<>();
    static volatile boolean paused;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("mipush_stand_in", Context.MODE_PRIVATE);
    }

    /**
     * Ignores appID and appKey, and registration always succeeds, unlike the real SDK, which
     * checks them with the push service.
     */
    public static void registerPush(Context context, String appID, String appKey) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        String regId = getRegId(app);
        if (regId == null) {
            regId = "mi-" + UUID.randomUUID();
            prefs(app).edit().putString("regId", regId).apply();
        }
        MiPushCommandMessage command = new MiPushCommandMessage(COMMAND_REGISTER, ErrorCode.SUCCESS,
                Collections.singletonList(regId));
        app.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(app.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, command));
    }

    /** The id registerPush handed out, or null before that. */
    public static String getRegId(Context context) {
        return prefs(context).getString("regId", null);
    }

    public static void resumePush(Context context, String category) {
        paused = false;
    }

    public static void pausePush(Context context, String category) {
        paused = true;
    }

    public static void subscribe(Context context, String topic, String category) {
        topics.add(topic);
    }

    public static void unsubscribe(Context context, String topic, String category) {
        topics.remove(topic);
    }

    public static void setAlias(Context context, String alias, String category) {
        aliases.add(alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        aliases.remove(alias);
    }
}
