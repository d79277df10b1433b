/*
 * Downloads an APK and offers it for install. onStartCommand reads the url, picks a writable
 * folder and shows a progress notification, then starts an OkGo download tagged with this service.
 * The download callbacks share the notificationManager and builder fields that showNotification
 * sets, so that call must come first. Success cancels the notification, posts the event, opens the
 * installer and stops this start request; an error cancels the notification, logs, shows a toast
 * and stops it.
 */
package com.renratra.pnlclass.pnlclass_student.other.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;

import org.simple.eventbus.EventBus;

import java.io.File;

/**
 * 下载新版本: started by StartPageActivity with the extra "downloadUrl". Downloads the APK into the
 * app's download folder with its progress in a notification, posts EventBus "download_complete"
 * (the file's path) when it is written, and hands it to the system installer, where the user
 * confirms the install.
 */
public class UpdateService extends Service {
    /**
     * One id for show, update and cancel, so each progress tick replaces the same notification.
     */
    private static final int NOTIFY_ID = 1001;
    private static final String CHANNEL_ID = "app_update";
    private NotificationManager notificationManager;
    private NotificationCompat.Builder builder;

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        String downloadUrl = intent != null ? intent.getStringExtra("downloadUrl") : null;
        if (TextUtils.isEmpty(downloadUrl)) {
            // stopSelf(startId) ends the service only if no newer start request has arrived since.
            stopSelf(startId);
            return START_NOT_STICKY;
        }
        // getExternalFilesDir returns null when shared storage is unavailable; the fallback is a
        // folder in internal storage.
        File dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (dir == null) {
            dir = new File(getFilesDir(), "download");
        }
        showNotification();
        OkGoUtil.download(downloadUrl, this, new FileCallback(dir.getPath(), "update.apk") {
            @Override
            public void downloadProgress(Progress progress) {
                // fraction runs from 0 to 1 and the cast truncates, so 0.375 shows as 37 of 100.
                builder.setProgress(100, (int) (progress.fraction * 100), false);
                notificationManager.notify(NOTIFY_ID, builder.build());
            }

            @Override
            public void onSuccess(Response<File> response) {
                notificationManager.cancel(NOTIFY_ID);
                // The event carries the file's path and is posted before the installer opens, so
                // listeners learn of the file even if opening the installer fails.
                EventBus.getDefault().post(response.body().getPath(), "download_complete");
                install(response.body());
                stopSelf(startId);
            }

            @Override
            public void onError(Response<File> response) {
                notificationManager.cancel(NOTIFY_ID);
                AppLogUtil.e("下载新版本失败" + response.getException());
                // OkGo delivers this callback on the main looper, where a Toast can be shown.
                Toast.makeText(getApplicationContext(), R.string.web_update_failed, Toast.LENGTH_SHORT).show();
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    private void showNotification() {
        notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist only from API 26; creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= 26) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.web_update_channel), NotificationManager.IMPORTANCE_LOW));
        }
        builder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getString(R.string.web_update_downloading))
                .setOnlyAlertOnce(true)
                .setProgress(100, 0, true);
        notificationManager.notify(NOTIFY_ID, builder.build());
    }

    /** Opens the system installer; through the app's FileProvider when one is declared. */
    private void install(File apk) {
        Uri uri;
        try {
            // The authority must match the provider declared in the manifest; an undeclared
            // provider or an uncovered path throws, and then a plain file uri is used.
            uri = FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", apk);
        } catch (RuntimeException e) {
            uri = Uri.fromFile(apk);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context; GRANT_READ lets the
        // installer read a content uri.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            startActivity(intent);
        } catch (RuntimeException e) {
            AppLogUtil.e("打开安装界面失败" + e.getMessage());
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
