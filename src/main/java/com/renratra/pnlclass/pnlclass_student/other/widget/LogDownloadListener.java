/*
 * Logs each OkServer download callback and tells an optional OnDownloadFinishListener how a
 * download ended. It passes along the ListBean kept in the task's extra1: status 0 with the file
 * path on finish, or status 1 with an empty path on error.
 */
package com.renratra.pnlclass.pnlclass_student.other.widget;

import android.content.Context;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.download.DownloadListener;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

import java.io.File;

public class LogDownloadListener extends DownloadListener {

    Context Context;
    private OnDownloadFinishListener listener = null;

    public LogDownloadListener(Context context) {
        // The string is the tag that identifies this listener to the download task.
        super("LogDownloadListener");
        AppLogUtil.d("LogDownloadListener");
        Context = context;
    }

    public void setOnDownloadFinishListener(OnDownloadFinishListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(Progress progress) {
        AppLogUtil.d("LogDownloadListener onStart: " + progress);
    }

    @Override
    public void onProgress(Progress progress) {

        AppLogUtil.d("LogDownloadListener onProgress: " + progress);
    }

    @Override
    public void onError(Progress progress) {
        AppLogUtil.d("LogDownloadListener--下载GG" + progress.fileName);
        // The task must carry a ListBean, or null, in extra1; any other type makes this cast
        // throw.
        ListBean listBean = (ListBean) progress.extra1;
        if (listener != null) {
            listener.downloadFinish(1, listBean, "");
        }
    }

    @Override
    public void onFinish(File file, Progress progress) {
        AppLogUtil.d("LogDownloadListener--下载完成" + file.getName());
        // Any exception from the cast or the callback is swallowed, so the listener is just not
        // told about this finish.
        try {
            ListBean listBean = (ListBean) progress.extra1;
            if (listener != null) {
                listener.downloadFinish(0, listBean, file.getPath());
            }
        } catch (Exception e) {
        }

    }


    @Override
    public void onRemove(Progress progress) {
        AppLogUtil.d("LogDownloadListener onRemove: " + progress);
    }

    public interface OnDownloadFinishListener {
        // downloadStatus: 0 when finished, 1 on error
        void downloadFinish(int downloadStatus, ListBean listBean, String fileUrl);
    }
}
