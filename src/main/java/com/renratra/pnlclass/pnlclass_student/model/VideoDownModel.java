package com.renratra.pnlclass.pnlclass_student.model;

import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadTask;
import com.renratra.pnlclass.pnlclass_student.bean.ListBean;

import java.util.List;

/**
 * Pauses the OkDownload tasks that belong to a list of items.
 */
public class VideoDownModel {

    public static void PauseVideo(List<ListBean> sfileBeans) {
        for (int i = 0; i < sfileBeans.size(); i++) {
            //得到任务
            DownloadTask task = OkDownload.getInstance().getTask(sfileBeans.get(i).getMusicId() + "");
            if (task != null) {
                task.pause();
            }
        }
    }
}
