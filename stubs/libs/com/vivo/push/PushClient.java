// Stand-in for the vivo push SDK (com.vivo.push) because it needs the vendor push service: turnOnPush
// registers: it answers the listener with 0 and hands an id generated in process (kept in the
// app's preferences) to the app's OpenClientPushMessageReceiver by a broadcast to this package
// (action com.vivo.pushclient.action.RECEIVE). Topics and aliases are only kept.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.sdk.OpenClientPushMessageReceiver;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushClient {
    public static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    private static PushClient instance;
    private final Context context;
    private final Handler main = new Handler(Looper.getMainLooper());
    final Set<String> topics = new CopyOnWriteArraySet<>();
    final Set<String> aliases = new CopyOnWriteArraySet<>();
    volatile boolean pushOn;

    private PushClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized PushClient getInstance(Context context) {
        if (instance == null) instance = new PushClient(context);
        return instance;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("vivo_push_stand_in", Context.MODE_PRIVATE);
    }

    public void initialize() {
    }

    public void turnOnPush(IPushActionListener listener) {
        pushOn = true;
        String regId = getRegId();
        if (regId == null) {
            regId = "vivo-" + UUID.randomUUID();
            prefs().edit().putString("regId", regId).apply();
        }
        answer(listener);
        context.sendBroadcast(new Intent(ACTION_RECEIVE).setPackage(context.getPackageName())
                .putExtra(OpenClientPushMessageReceiver.EXTRA_REG_ID, regId));
    }

    public void turnOffPush(IPushActionListener listener) {
        pushOn = false;
        answer(listener);
    }

    /** The id turnOnPush handed out, or null before that. */
    public String getRegId() {
        return prefs().getString("regId", null);
    }

    public void setTopic(String topic, IPushActionListener listener) {
        topics.add(topic);
        answer(listener);
    }

    public void delTopic(String topic, IPushActionListener listener) {
        topics.remove(topic);
        answer(listener);
    }

    public void bindAlias(String alias, IPushActionListener listener) {
        aliases.add(alias);
        answer(listener);
    }

    public void unBindAlias(String alias, IPushActionListener listener) {
        aliases.remove(alias);
        answer(listener);
    }

    /**
     * Every call answers 0, success; the real SDK can report failure codes.
     */
    private void answer(IPushActionListener listener) {
        if (listener != null) main.post(() -> listener.onStateChanged(0));
    }
}
