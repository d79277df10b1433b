/*
 * Forwards practice-list requests from the view to PracticeModel and passes each success or
 * failure callback back to the given IBaseView. It also uploads a recorded video in two chained
 * steps. uploadVideo first fetches an upload token on a background AsyncTask and stores it in the
 * shared tapeToken field. A second observable then hands the local file, a freshly generated key
 * and that token to QiNiuModel. Observable.concat subscribes to the upload step only after the
 * token step calls onCompleted, so the upload does not start when the token request returns null.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.os.AsyncTask;

import com.lcodecore.tkrefreshlayout.utils.LogUtil;
import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.AllPracticeBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.bean.latelyPracticeBean;
import com.renratra.pnlclass.pnlclass_student.model.PracticeModel;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.utils.AppMd5Util;
import com.renratra.pnlclass.pnlclass_student.view.iview.IBaseView;

import java.util.Map;
import java.util.Random;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class PracticePresenter {
    /**
     * Created once per presenter and used by every request method here.
     */
    private PracticeModel practiceModel;

    public PracticePresenter() {
        practiceModel = new PracticeModel();
    }

    /**
     * The request map is passed through unchanged and nothing is cached, so each call goes to the
     * model again.
     */
    public void allPractice(Map requestBody, final IBaseView<AllPracticeBean> iBaseView) {
        practiceModel.allPractice(requestBody, new DataResponseCallback<AllPracticeBean>() {
            @Override
            public void onResponseSuccess(AllPracticeBean allPracticeBean) {
                iBaseView.succeed(allPracticeBean);
            }

            @Override
            public void onResponseFail(String errorString) {
                iBaseView.error(errorString);
            }
        });
    }

    public void latelyPractice(final IBaseView<latelyPracticeBean> iBaseView) {
        practiceModel.latelyPractice(new DataResponseCallback<latelyPracticeBean>() {
            @Override
            public void onResponseSuccess(latelyPracticeBean allPracticeBean) {
                iBaseView.succeed(allPracticeBean);
            }

            @Override
            public void onResponseFail(String errorString) {
                iBaseView.error(errorString);
            }
        });
    }

    public void deleteLatelyPractice(Map requestBody, final IBaseView<String> iBaseView) {
        practiceModel.deleteLatelyPractice(requestBody, new DataResponseCallback<String>() {
            @Override
            public void onResponseSuccess(String result) {
                // The view receives whatever String the model delivers as the success result.
                iBaseView.succeed(result);
            }

            @Override
            public void onResponseFail(String errorString) {
                iBaseView.error(errorString);
            }
        });
    }


    /**
     * Holds the token from the most recent token request. It is written on the AsyncTask's
     * background thread and read later by the upload step, and overlapping uploadVideo calls on
     * one presenter share it.
     */
    TokenBean tapeToken;
    /**
     * @param videoPath 视频路径
     * @param iBaseView 界面回调
     */
    public void uploadVideo(final int videoType, final String videoPath, final IBaseView<String> iBaseView) {
        // The key is generated once, up front, so the token request and the upload use the same
        // key.
        final String videoTapeKey = qiNiuVideoTapeKey();
        LogUtil.i("videoTapeKey:" + videoTapeKey);
        // A cold observable that runs only when concat subscribes to it. On success it emits a
        // placeholder empty string and completes, which lets concat move on. On failure it reports
        // to the view and does not complete, so the upload observable is never subscribed.
        final Observable<String> getTokenThread =
                Observable.create(new Observable.OnSubscribe<String>() {
                    @Override
                    public void call(final Subscriber<? super String> subscriber) {
                        new AsyncTask<String, Integer, Boolean>() {
                            @Override
                            protected Boolean doInBackground(String... strings) {
                                LogUtil.i("开始获取七牛token");
                                // The literal "20" and videoType are forwarded as given, and a
                                // null token counts as failure.
                                tapeToken = practiceModel.getQiNiuToken("20", videoType, videoTapeKey);
                                return tapeToken != null;
                            }

                            @Override
                            protected void onPostExecute(Boolean aBoolean) {
                                // onPostExecute runs on the main thread, so the subscriber and
                                // view callbacks happen there.
                                super.onPostExecute(aBoolean);
                                if (aBoolean) {
                                    LogUtil.i("获取七牛token成功");
                                    subscriber.onNext("");
                                    subscriber.onCompleted();
                                } else {
                                    LogUtil.i("获取七牛token失败");
                                    if (iBaseView != null) {
                                        iBaseView.error("服务器异常，请联系管理员");
                                    }
                                }
                            }
                        }.execute();

                    }
                });

        // Subscribed only after the token step completes, so tapeToken has already been set when
        // this step reads it.
        Observable<String> uploadVideoThread = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(final Subscriber<? super String> subscriber) {
                if (videoPath == null || "".equals(videoPath) || videoPath.startsWith("http:")) {
                    if (iBaseView != null) {
                        iBaseView.succeed(videoPath);
                    }
                    subscriber.onNext("");
                    subscriber.onCompleted();
                } else {
                    LogUtil.i("开始上传视频到七牛");
                    new QiNiuModel().upLoadQiNiuData(videoPath, videoTapeKey, tapeToken,
                            new QiniuUpLoadInterface() {
                                @Override
                                public void getQiniuUploadKey(String key, boolean isSuccess) {
                                    if (isSuccess) {
                                        LogUtil.i("视频上传七牛成功");
                                        // The view receives the key passed back by the upload
                                        // callback.
                                        iBaseView.succeed(key);
                                        subscriber.onNext("");
                                        subscriber.onCompleted();
                                    } else {
                                        LogUtil.i("视频上传七牛失败:");
                                        if (iBaseView != null) {
                                            // The failure text comes from the app's string
                                            // resources, read through the application context.
                                            iBaseView.error(UIApplication.getInstance().getBaseContext().getResources().getString(R.string.network_connection_failed_again_later));
                                        }
                                    }
                                }
                            });

                }
            }
        });

        // concat subscribes to the two steps in order, and subscribeOn starts the token step from
        // the main thread, while the AsyncTask moves the token call off that thread.
        Observable.concat(getTokenThread, uploadVideoThread)
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }

    /**
     * 生成七牛上传用的key
     */
    public String qiNiuVideoTapeKey() {
        // The key is "reord/video/" followed by the lowercase MD5 of the system date value, "-"
        // and a random number from 0 to 9999. For example, with date value T and random number 42,
        // the string "T-42" is hashed.
        Random rand = new Random();
        //生成自定义key
        final String key =
                "reord/video/" +
                        AppMd5Util.MD5(AppDateUtil.getSystemDateLong() + "-" + rand.nextInt(10000)).toLowerCase();
        return key;
    }
}
