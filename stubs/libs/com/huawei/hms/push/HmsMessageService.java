// Stand-in for Huawei push (com.huawei.hms.push) because it needs HMS Core and the vendor push
// service: the app's service base; nothing in process sends it a token
// or a message.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
