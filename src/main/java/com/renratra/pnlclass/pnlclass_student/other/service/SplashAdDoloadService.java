package com.renratra.pnlclass.pnlclass_student.other.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.renratra.pnlclass.pnlclass_student.presenter.SplashPresenter;

/**
 * 开屏广告下载: downloads the cached splash ad (image or video) through
 * SplashPresenter.downloadSplashImg, which stops this service when the download ends or fails.
 */
public class SplashAdDoloadService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start begins its own download. The service is handed over so the presenter can stop
        // it at the end.
        new SplashPresenter().downloadSplashImg(this);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
