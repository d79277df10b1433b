/*
 * Streams a URL through one MediaPlayer and reports the total length in seconds, progress as a
 * percentage and completion to an IUpdateProgress. A Timer started in the constructor fires every
 * second on its own thread and posts to the handler. The handler then reads the player on the
 * thread whose Looper it was created with. isPlay records whether playback is wanted: playUrl sets
 * it before asynchronous preparation, and onPrepared starts the player only if it is still set. A
 * pause during loading therefore keeps playback from starting.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class AppMusicPlayer2  implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnPreparedListener {

    private IUpdateProgress iUpdateProgress;
    public MediaPlayer mediaPlayer; // 媒体播放器
    /**
     * Runs until onDestroy cancels it, across stop calls and later URLs.
     */
    private Timer mTimer = new Timer();

    // 为进度条添加进度更新
    TimerTask timerTask = new TimerTask() {

        @Override
        public void run() {
            // The player state is checked by the handler on the main thread, so a paused
            // player produces no progress updates.
            handler.sendEmptyMessage(0);
        }
    };

    public void setIUpdateProgress(IUpdateProgress iUpdateProgress) {
        this.iUpdateProgress = iUpdateProgress;
    }

    /**
     * Needed to end the timer thread; stop releases the player but leaves the timer posting ticks.
     */
    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // A tick still queued after stop finds no player and is ignored; ticks are handled
            // only while the player reports playing.
            if (mediaPlayer == null || !mediaPlayer.isPlaying()) {
                return;
            }
            int position = mediaPlayer.getCurrentPosition();
            int duration = mediaPlayer.getDuration();

            // Skips the division while the length isn't known (0 or less), so no update is sent
            // until then.
            if (duration > 0 && isPlay && iUpdateProgress != null) {
                // 计算进度百分比（当前音频播放位置 * 100 / 当前音频长度）
                long pos =  position * 100 / duration;
                // Example: position 45000 ms of a 180000 ms track gives 45000 * 100 / 180000 = 25.
                iUpdateProgress.showCurrentLength((int)pos);
            }
        }
    };

    private boolean isPlay = false; //是否正在播放
    private boolean isError = false; //是否出错

    private boolean isBufferUpdate = false; //是否缓冲好
    private boolean isPrepare = false; //是否准备好

    public AppMusicPlayer2() {
        try {
            mediaPlayer = new MediaPlayer();
            // 这样能够使得音乐的播放与其他音量分开, 不让其他音乐类型影响
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnBufferingUpdateListener(this);

            mediaPlayer.setOnPreparedListener(this);

            mediaPlayer.setOnCompletionListener(this);

            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    isError = true;
                    return false;
                }
            });

            // No initial delay and a one-second period, started before any URL is set; the handler
            // ignores ticks until the player is playing.
            mTimer.schedule(timerTask, 0, 1000);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }

    /**
     * 播放音乐
     */
    public void play() {
        mediaPlayer.start();
        isPlay = true;
    }

    public void playUrl(String videoUrl) {
        // Set before reset so onPrepared starts playback by itself once preparation ends.
        isPlay = true;
        try {
            // reset returns the player to idle so setDataSource accepts each new URL; failures in
            // this block are swallowed with no callback.
            mediaPlayer.reset();

            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();

        } catch (Exception e) {

        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mediaPlayer.pause();
        // Clearing the flag also stops progress reports, and if preparation is still pending,
        // onPrepared won't start the player.
        isPlay = false;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            isPlay = false;
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    // 当异步加载完音频后会调用这个方法, 可以在这个方法中播放音乐
    // 就是说准异步方法调用的时候会调用这个方法
    @Override
    public void onPrepared(MediaPlayer mp) {
        isPrepare = true;
        if (isPlay) {
            mp.start();

            if (iUpdateProgress != null) {
                // Duration is divided by 1000, so 185000 ms is reported as 185.
                iUpdateProgress.showTotalLength(mediaPlayer.getDuration() / 1000);
            }
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (iUpdateProgress != null) {
            iUpdateProgress.playComplete();
        }
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Set on any buffering update, whatever the percent.
        isBufferUpdate = true;
    }

    public boolean isBufferUpdate() {
        return isBufferUpdate;
    }

    /**
     * 播放进度更新
     */
    public interface IUpdateProgress {
        void showTotalLength(int length);
        void showCurrentLength(int length);
        void playComplete();

    }
}
