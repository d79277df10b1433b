package com.renratra.pnlclass.pnlclass_student.other.constants;

import android.content.Context;
import android.os.Environment;

import com.renratra.pnlclass.pnlclass_student.UIApplication;

import java.io.File;

/**
 * 本地文件目录
 * Every folder lies under the app's external files folder (getExternalFilesDir(null)), or under
 * the external storage's "pnlclass_student" folder when that is not available; each path ends
 * with "/" so a file name can be appended.
 */
public class AppFileConstants {

    /**
     * Fixed at class load. If UIApplication.getInstance() is still null then, the fallback folder
     * is used for the whole run.
     */
    public static final String ROOT_PATH = rootPath();
    /** 接口与通话日志 (agora.txt, agora_rtc.txt …) */
    public static final String API_LOG_PATH = ROOT_PATH + "log/";
    /** 拍照与裁剪的图片 */
    public static final String CAMERA_PATH = ROOT_PATH + "camera/";
    /** 识谱拍照的图片 */
    public static final String AI_MUSIC_IMG = ROOT_PATH + "ai_music_img/";
    /** 启动页广告图片，文件名为活动id */
    public static final String SPLASH_PATH = ROOT_PATH + "splash/";
    /** 下载的视频（演示视频、广告视频），文件名为视频id + ".mp4" */
    public static final String VIDEO_DOWN_ADDRESS = ROOT_PATH + "video/";
    /** 聊天录音 */
    public static final String voice_dir = ROOT_PATH + "voice/";

    private static String rootPath() {
        Context context = UIApplication.getInstance();
        File dir = context == null ? null : context.getExternalFilesDir(null);
        if (dir == null) {
            // The fallback is shared storage. It is not removed with the app and needs storage
            // permission.
            dir = new File(Environment.getExternalStorageDirectory(), "pnlclass_student");
        }
        // The trailing "/" lets the constants below be joined by plain concatenation.
        return dir.getAbsolutePath() + "/";
    }
}
