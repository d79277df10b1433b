package com.renratra.pnlclass.pnlclass_student.other.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Process;

import com.renratra.pnlclass.pnlclass_student.view.start_register_login.StartPageActivity;

/**
 * 重启应用: started right before the caller's finishAffinity when the time zone has changed, so
 * every time on screen is rebuilt. It opens the start page as a fresh task, then ends this
 * process; the system brings the start page back up in a new process.
 */
public class KillSelfService extends Service {
    /**
     * Milliseconds on the main looper.
     */
    private static final long KILL_DELAY = 500;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Intent start = new Intent(this, StartPageActivity.class);
        // A service needs NEW_TASK to start an activity; CLEAR_TASK drops whatever the old task
        // still holds.
        start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(start);
        // the delay lets the caller's finishAffinity and the start request reach the system first
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                stopSelf();
                // This ends the whole process, this service included.
                Process.killProcess(Process.myPid());
            }
        }, KILL_DELAY);
        // NOT_STICKY: the system does not restart the service after the kill, so the restart does
        // not repeat.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
