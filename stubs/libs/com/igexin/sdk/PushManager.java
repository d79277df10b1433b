// Stand-in for the Getui push SDK (com.igexin.sdk) because it needs the vendor push service.
// Once initialize() and registerPushIntentService() have both been called, the app's
// GTIntentService subclass gets onReceiveClientId with an id generated in process (kept in the
// app's preferences), on the main thread; tags, alias and on/off are only kept.
package com.igexin.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArraySet;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();
    private Context context;
    private Class<? extends GTIntentService> serviceClass;
    private boolean initialized, delivered;
    final Set<String> tags = new CopyOnWriteArraySet<>();
    volatile String alias;
    volatile boolean pushOn = true;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        initialized = true;
        deliverClientId();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> service) {
        serviceClass = service;
        deliverClientId();
    }

    /** The client id, or null before initialize(). */
    public synchronized String getClientid(Context context) {
        if (!initialized) return null;
        SharedPreferences prefs = this.context.getSharedPreferences("getui_stand_in", Context.MODE_PRIVATE);
        String id = prefs.getString("clientId", null);
        if (id == null) {
            // Unlike Getui, whose client id comes from its servers, this id is made locally on the
            // first call and kept in preferences, so it does not change across launches.
            id = "gt-" + UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("clientId", id).apply();
        }
        return id;
    }

    private void deliverClientId() {
        // The delivered flag limits delivery to once per process, after both calls. The service is
        // built by reflection and called directly rather than started by the system, so it needs a
        // reachable no-argument constructor.
        if (delivered || !initialized || serviceClass == null) return;
        delivered = true;
        final String id = getClientid(context);
        final Context app = context;
        final Class<? extends GTIntentService> cls = serviceClass;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                GTIntentService service = cls.newInstance();
                service.attach(app);
                service.onReceiveClientId(app, id);
            } catch (ReflectiveOperationException e) {
                Log.e("PushManager", "cannot create " + cls, e);
            }
        });
    }

    public void turnOnPush(Context context) {
        pushOn = true;
    }

    public void turnOffPush(Context context) {
        pushOn = false;
    }

    /** 0 = done. */
    public int setTag(Context context, Tag[] tags, String sn) {
        this.tags.clear();
        for (Tag tag : tags) this.tags.add(tag.getName());
        return 0;
    }

    public boolean bindAlias(Context context, String alias) {
        this.alias = alias;
        return true;
    }

    public boolean unBindAlias(Context context, String alias, boolean isSelf) {
        if (alias != null && alias.equals(this.alias)) this.alias = null;
        return true;
    }
}
