/*
 * Hands out one shared manager object per table. Each is created lazily on first request with the
 * application's context, so it does not hold on to an Activity.
 */
package com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.management;

import android.content.Context;

import com.renratra.pnlclass.pnlclass_student.UIApplication;
import com.renratra.pnlclass.pnlclass_student.other.sdk.greendao.db.VideoManager.VideoInfoManager;

/**
 * 数据库管理单例类
 */

public class DaoUtils {

    private static DialogInfoManager dialogInfoManager;
    private static VideoInfoManager videoInfoManager;
    private static TrailInfoManager trailInfoManager;

    public static void init(Context context) {
    }

    /**
     * 获取数据操作类
     *
     * @return
     */
    public static DialogInfoManager getDialogInfoManager() {
        // Created on the first call; later calls return the cached instance.
        if (dialogInfoManager == null) {
            dialogInfoManager = new DialogInfoManager(UIApplication.getInstance().getApplicationContext());
        }
        return dialogInfoManager;
    }

    /**
     * 获取视频管理操作类
     *
     * @return
     */
    public static VideoInfoManager getVideoInfoManager() {
        if (videoInfoManager == null) {
            videoInfoManager = new VideoInfoManager(UIApplication.getInstance().getApplicationContext());
        }
        return videoInfoManager;
    }


    /**
     * 获取登录信息管理类
     * @return 登录信息管理类
     */
    public static TrailInfoManager getTrailInfoManager() {
        // 如果trailInfoManager为空再加锁
        if (trailInfoManager == null) {
            // Locking happens only while the field is still null. The second check inside the lock
            // stops a thread that waited here from building another instance after a first thread
            // has set it.
            synchronized (TrailInfoManager.class) {
                // 再判断一遍
                if (trailInfoManager == null) {
                    trailInfoManager = new TrailInfoManager(UIApplication.getInstance());
                }
            }
        }
        return trailInfoManager;
    }

}
