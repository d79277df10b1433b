/*
 * Holds one static SoundPool, created at class load with up to 10 streams on the notification
 * stream, which init fills with three raw sounds and play plays by id. init must run before play,
 * since SoundPool loading is asynchronous and the ids come from load.
 */
package com.renratra.pnlclass.pnlclass_student.other.utils;

import android.media.AudioManager;
import android.media.SoundPool;

import com.renratra.pnlclass.pnlclass_student.R;
import com.renratra.pnlclass.pnlclass_student.UIApplication;

public class SoundPlayUtils {

    private static SoundPlayUtils soundPlayUtils;
    private static SoundPool mSoundPlayer = new SoundPool(10, AudioManager.STREAM_NOTIFICATION, 5);

    /**
     * 参1：Content
     * 参2：播放资源id
     * 参3：播放的优先级
     */
    public static SoundPlayUtils init() {
        // Each init call loads all three sounds again, even when the instance already exists.
        if (soundPlayUtils == null) {
            soundPlayUtils = new SoundPlayUtils();
        }
        mSoundPlayer.load(UIApplication.getInstance().getApplicationContext(), R.raw.button_click, 1);
        mSoundPlayer.load(UIApplication.getInstance().getApplicationContext(), R.raw.class_room_red_heart, 2);
        mSoundPlayer.load(UIApplication.getInstance().getApplicationContext(), R.raw.class_room_praise, 3);

        return soundPlayUtils;
    }

    /**
     * 参1：control：资源id
     * 参2：左声道音量
     * 参3：右声道音量
     * 参4：优先级
     * 参5：回放次数，0表示不回放
     * 参6：播放速度
     *
     * @param button_click
     */
    public static void play(int button_click) {
        // Plays at full volume on both channels, lowest priority, once, at normal speed; the
        // argument goes to SoundPool as a sample id, not a resource id.
        mSoundPlayer.play(button_click, 1, 1, 0, 0, 1);
    }

    /**
     * Frees the static pool, which is created only once at class load; nothing here builds a new
     * one.
     */
    public static void release() {
        mSoundPlayer.release();
    }
}
