/*
 * Holds two maintenance actions: clearing downloaded videos along with their database records, and
 * uploading live-video SDK log files to cloud storage. The upload is a chain of three asynchronous
 * steps: fetch a bucket name, fetch an upload token for that bucket, then upload each plain file
 * in the log folder. Each file is deleted once its own upload succeeds. A failure at any step
 * shows the same short toast.
 */
package com.renratra.pnlclass.pnlclass_student.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.bean.BucketBean;
import com.renratra.pnlclass.pnlclass_student.bean.TokenBean;
import com.renratra.pnlclass.pnlclass_student.model.QiNiuModel;
import com.renratra.pnlclass.pnlclass_student.model.imodel.QiniuUpLoadInterface;
import com.renratra.pnlclass.pnlclass_student.other.common.UserInfoUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.file.AppFileUtil;
import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management.DaoUtils;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.DataResponseCallback;
import com.renratra.pnlclass.pnlclass_student.other.sdk.okgo.OkGoUtil;
import com.renratra.pnlclass.push.utils.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class CommonSetPresenter {

    /**
     * 清理视频缓存
     */
    public void delVideoCache(Context context) {
        // The download folder is emptied first, then every row of the video info table is deleted.
        AppFileUtil.removeAllFile(AppFileConstants.VIDEO_DOWN_ADDRESS);
        DaoUtils.getVideoInfoManager().deleteAll();
    }

    public void upLoadTxLiveLog(final Context context, boolean isAuto, long time) {
        final String net_nim_key;
        // The log folder is "log/liteav" under the app's external files directory. Its path is
        // fixed when the call starts and captured by the later callbacks.
        final String logDir = UIApplication.getInstance().getExternalFilesDir(null).getAbsolutePath() + "/log/liteav";
        // The object key prefix depends on the mode. For uid 42, an automatic upload with time
        // 1700 gives "app/android_student/rtc_log/auto/1700/42/". A manual upload at 1700500 ms
        // gives "app/android_student/rtc_log/manual/42/1700_". Each file's name is then appended
        // to the prefix.
        if (isAuto) {
            net_nim_key = "app/android_student/rtc_log/auto/" + time + "/" + UserInfoUtil.getUserInfo(context).getUid() + "/";
        } else {
            net_nim_key = "app/android_student/rtc_log/manual/" + UserInfoUtil.getUserInfo(context).getUid() + "/" + System.currentTimeMillis() / 1000 + "_";
        }

        Map<String, String> pageData = new HashMap<>();
        pageData.put("type", "5");
        OkGoUtil.postJava("tripartite/get-qiniu-bucket", pageData, new DataResponseCallback<BucketBean>() {
            @Override
            public void onResponseSuccess(BucketBean mData) {
                // An empty bucket name ends the chain quietly, with no toast, unlike the two
                // failure paths.
                if (TextUtils.isEmpty(mData.getBucket())) {
                    return;
                }

                Map<String, String> pageData = new HashMap<>();
                pageData.put("bucket", mData.getBucket());
                pageData.put("invoker", "3");
                pageData.put("userId", UserInfoUtil.getUserInfo(UIApplication.getInstance()).getUid());

                OkGoUtil.postJava("comm/getCosToken", pageData, new DataResponseCallback<TokenBean>() {

                    @Override
                    public void onResponseSuccess(TokenBean mData) {
                        File dir = new File(logDir);
                        LogUtil.d("腾讯日志", dir.getAbsolutePath());
                        if (dir.exists()) {
                            LogUtil.d("腾讯日志1", dir.getAbsolutePath());
                            // listFiles returns null if the folder cannot be read, and then
                            // nothing is uploaded. Subfolders are skipped, so only files directly
                            // inside the folder are sent.
                            File[] files = dir.listFiles();
                            if (files != null) {
                                for (final File f : files) {
                                    if (f.exists() && !f.isDirectory()) {
                                        // Each file starts its own upload with the same token, so
                                        // uploads may finish in any order, and each failed file
                                        // shows its own toast.
                                        QiNiuModel.getInstance().upLoadQiNiuData(f.getAbsolutePath(), net_nim_key + f.getName(), mData, new QiniuUpLoadInterface() {
                                            @Override
                                            public void getQiniuUploadKey(String qiniuUploadKey, boolean isSuccess) {
                                                if (isSuccess) {
                                                    LogUtil.d("腾讯日志2", net_nim_key + f.getName());
                                                    // A file is deleted only after its upload succeeds,
                                                    // so a file that failed stays on disk for the next
                                                    // upload.
                                                    f.delete();
                                                } else {
                                                    Toast.makeText(UIApplication.getInstance(), context.getString(R.string.upload_failed_try_again), Toast.LENGTH_SHORT).show();
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onResponseFail(String errorInfo) {
                        Toast.makeText(UIApplication.getInstance(), context.getString(R.string.upload_failed_try_again), Toast.LENGTH_SHORT).show();

                    }
                });

            }

            @Override
            public void onResponseFail(String errorInfo) {
                Toast.makeText(UIApplication.getInstance(), context.getString(R.string.upload_failed_try_again), Toast.LENGTH_SHORT).show();

            }
        });
    }
}
