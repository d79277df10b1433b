/*
 * Downloads the splash advertisement media recorded in the local database. It reads the stored
 * ActivityBean list and branches on the resource type of the first entry. All work is skipped if
 * that entry's file is already on disk. Images are fetched with OkGoUtil into the splash folder,
 * named by activity id, and a video is queued with OkDownload into the video folder as "<id>.mp4".
 * Every terminal download callback stops SplashAdDoloadService, and failures delete the target
 * file. Exceptions thrown while setting up are caught and only logged.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;
import android.content.Intent;

import com.blankj.utilcode.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.model.SplashModel;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.entity.ActivityBean;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.pnlclass_student.other.service.SplashAdDoloadService;

import java.io.File;
import java.util.List;

import org.simple.eventbus.EventBus;

public class SplashPresenter {
    SplashModel splashModel;

    public SplashPresenter() {
        // The database helpers are initialised here, before downloadSplashImg loads any splash
        // data.
        DaoUtils.init(UIApplication.getInstance().getApplicationContext());
        splashModel = new SplashModel();
    }

    /**
     * The context is captured by the asynchronous callbacks, which use it to read a string
     * resource and stop the service.
     */
    public void downloadSplashImg(Context activity) {
        AppLogUtil.i("downloadSplashImg----");
        try {
            final List<ActivityBean> dialogInfoBeanList = splashModel.loadAllSplashData();
            // A null or empty list means there is nothing to download.
            if (dialogInfoBeanList != null && dialogInfoBeanList.size() > 0) {
                ActivityBean splashAdvertisementBean = dialogInfoBeanList.get(0);
                if (splashAdvertisementBean != null) {
                // Only the first entry's type picks the branch: 0 takes the image path, 1 takes
                // the video path, and any other value does nothing.
                if (splashAdvertisementBean.getActivityResourceType() == 0) {//图片
                    AppLogUtil.d("下载图片");
                    final File file = new File(AppFileConstants.SPLASH_PATH + splashAdvertisementBean.getActivityId());
                    // Only the first entry's file is checked; if it exists, no entry is
                    // downloaded.
                    if (file.exists()) {
                        return;
                    }
                    // Every entry with a non-null URL is downloaded and saved under its own
                    // activity id, and the first entry is passed as the second argument to each
                    // download.
                    for (int i = 0; i < dialogInfoBeanList.size(); i++) {
                        AppLogUtil.d("下载开始");
                        if (dialogInfoBeanList.get(i).getActivityResourceUrl()!=null){
                        // This copy of the index lets the anonymous callback capture it.
                        final int finalI = i;
                        OkGoUtil.download(dialogInfoBeanList.get(i).getActivityResourceUrl()
                                , splashAdvertisementBean, new FileCallback(AppFileConstants.SPLASH_PATH, dialogInfoBeanList.get(i).getActivityId()) {
                                    @Override
                                    public void onSuccess(Response<File> response) {
                                        LogUtils.i("下载完成：" + dialogInfoBeanList.get(finalI).getActivityResourceUrl());
                                        // Posts a completion message with the tag
                                        // "imgDowloadFinish", once for each finished image.
                                        EventBus.getDefault().post(activity.getString(R.string.completing), "imgDowloadFinish");
                                        Intent intent = new Intent(activity, SplashAdDoloadService.class);
                                        activity.stopService(intent);
                                    }

                                    @Override
                                    public void onError(Response<File> response) {
                                        super.onError(response);
                                        LogUtils.i("下载失败：" + dialogInfoBeanList.get(finalI).getActivityResourceUrl());
                                        // Deletes the first entry's image file, which is the file
                                        // checked above.
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        Intent intent = new Intent(activity, SplashAdDoloadService.class);
                                        activity.stopService(intent);
                                    }
                                });
                    }}

                } else if (splashAdvertisementBean.getActivityResourceType() == 1) {//视频
                    AppLogUtil.d("下载视频");
                    // Videos are stored as the activity id plus ".mp4" in the video folder; for
                    // example, id "17" gives VIDEO_DOWN_ADDRESS + "17.mp4", which matches the
                    // fileName set below.
                    final File file = new File(AppFileConstants.VIDEO_DOWN_ADDRESS + splashAdvertisementBean.getActivityId() + ".mp4");
                    AppLogUtil.d("file.exists():" + file.exists());
                    if (file.exists()) {
                        return;
                    }
                    // The folder and pool size are set on the shared OkDownload instance, so they
                    // also apply to its other tasks.
                    OkDownload.getInstance().setFolder(AppFileConstants.VIDEO_DOWN_ADDRESS);
                    OkDownload.getInstance().getThreadPool().setCorePoolSize(3);
                    final ListBean listBean = new ListBean();
                    // parseInt throws on a non-numeric activity id, and the outer catch then logs
                    // the exception and no download starts.
                    listBean.setMusicId(Integer.parseInt(splashAdvertisementBean.getActivityId()));
                    listBean.setPrivateUrl(splashAdvertisementBean.getActivityResourceUrl());
                    listBean.setOldUrl(splashAdvertisementBean.getActivityResourceUrl());
                    // A null or empty URL means no download task is created.
                    if (listBean.getPrivateUrl() != null && !listBean.getPrivateUrl().equals("")) {
                        GetRequest<File> request = OkGo.get(listBean.getPrivateUrl());
                        // The task tag is the numeric id as a string, extra1 attaches the ListBean
                        // to the task, and save() stores the task record before it starts.
                        OkDownload.request(listBean.getMusicId() + "", request)
                                .extra1(listBean)
                                .save()
                                .fileName(listBean.getMusicId() + ".mp4")
                                .register(new DownloadListener("DownloadListener2") {
                                    @Override
                                    public void onStart(Progress progress) {
                                        AppLogUtil.i("DownloadListener2--onStart--" + progress);
                                    }

                                    @Override
                                    public void onProgress(Progress progress) {
                                        AppLogUtil.i("DownloadListener2--onProgress--" + progress);

                                    }

                                    @Override
                                    public void onError(Progress progress) {
                                        AppLogUtil.i("DownloadListener2--onError--" + progress);
                                        // This refers to the outer file path; only inside onFinish
                                        // does the parameter named file hide it.
                                        if (file.exists()) {
                                            file.delete();
                                        }
                                        Intent intent = new Intent(activity, SplashAdDoloadService.class);
                                        activity.stopService(intent);
                                    }

                                    @Override
                                    public void onFinish(File file, Progress progress) {
                                        AppLogUtil.i("DownloadListener2--onFinish--" + progress);
                                        Intent intent = new Intent(activity, SplashAdDoloadService.class);
                                        activity.stopService(intent);
                                    }

                                    @Override
                                    public void onRemove(Progress progress) {
                                        // On removal the file is deleted only when fewer bytes
                                        // than the total were received, so a complete file is
                                        // kept.
                                        if (progress.currentSize < progress.totalSize) {
                                            if (file.exists()) {
                                                file.delete();
                                            }
                                        }
                                        Intent intent = new Intent(activity, SplashAdDoloadService.class);
                                        activity.stopService(intent);
                                        AppLogUtil.i("DownloadListener2--onRemove--" + progress);

                                    }
                                }).start();
                    }
                }
            }
            }
        } catch (Exception e) {
            // Only exceptions thrown while loading data or setting up downloads reach this block;
            // callback errors happen later, outside it.
            AppLogUtil.i("下载广告异常：e:" + e.getLocalizedMessage());
        }
    }
}
