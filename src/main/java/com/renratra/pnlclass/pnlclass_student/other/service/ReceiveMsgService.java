package com.renratra.pnlclass.pnlclass_student.other.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * 消息接收服务: HomeActivity stops it whenever it comes to the front and ClassRoomActivity when it
 * leaves class. Messages arrive through the IM and push SDKs, so while it runs it holds no work of
 * its own and is not restarted by the system.
 */
public class ReceiveMsgService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Not restarted by the system once its process is gone; it runs only between a start and a
        // stop.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not offered; the service is only started and stopped.
        return null;
    }
}
