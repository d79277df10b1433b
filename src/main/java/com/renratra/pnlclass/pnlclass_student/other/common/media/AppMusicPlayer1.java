/*
 * Wraps one MediaPlayer that streams a URL. It reports loading, total length, position, buffering,
 * completion and errors to an IUpdateProgress and moves a SeekBar. playUrl sets the source and
 * prepares asynchronously. onPrepared then starts playback, sizes the SeekBar to the duration in
 * milliseconds and starts the one-second tick in mHandler. Each tick copies the current position
 * into appPosition, the SeekBar and the listener. The listener must be set before preparation
 * completes, because onPrepared and the tick call it without a null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.media;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;

import com.renratra.pnlclass.pnlclass_student.other.common.AppDateUtil;
import com.renratra.pnlclass.pnlclass_student.other.common.log.AppLogUtil;

public class AppMusicPlayer1 implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
    MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener {

    public MediaPlayer mediaPlayer; // 媒体播放器
    private SeekBar seekBar;

    /**
     * Last position in milliseconds read by the tick; setAppPosition changes only this field, not
     * the player.
     */
    private int appPosition;
    private IUpdateProgress iUpdateProgress;

    public void setIUpdateProgress(IUpdateProgress iUpdateProgress) {
        this.iUpdateProgress = iUpdateProgress;
    }

    /**
     * Ends the tick loop and drops the SeekBar reference; the player itself is released only by
     * stop.
     */
    public void onDestroy() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        seekBar = null;
    }

    /**
     * Only the prepared and completion listeners are attached here; the buffering and error
     * listeners are added by playUrl.
     */
    public AppMusicPlayer1(SeekBar appSeekBar) {
        this.seekBar = appSeekBar;
        try {
            mediaPlayer = new MediaPlayer();
            // 这样能够使得音乐的播放与其他音量分开, 不让其他音乐类型影响
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            mediaPlayer.setOnPreparedListener(this);

            mediaPlayer.setOnCompletionListener(this);
        } catch (Exception e) {
            e.printStackTrace();

        }
    }



    public int getAppPosition() {
        return appPosition;
    }

    public void setAppPosition(int appPosition) {
        this.appPosition = appPosition;
    }

    /**
     * 播放音乐
     */
    public void play() {
        // Resumes after pause; play and pause use mediaPlayer directly, so they must not be called
        // after stop has nulled it.
        mediaPlayer.start();
    }

    public void playUrl(String videoUrl) {
        try {
            mediaPlayer.setOnBufferingUpdateListener(this);

            // setDataSource needs a player in the idle state, as after construction, and no reset
            // happens here, so a second URL on the same instance throws into the catch below and
            // reports loadError.
            mediaPlayer.setDataSource(videoUrl);
            mediaPlayer.prepareAsync();

            mediaPlayer.setOnErrorListener(this);

            if (iUpdateProgress != null) {
                // Signals that asynchronous loading has begun; the outcome arrives later through
                // onPrepared or onError.
                iUpdateProgress.startLoad();
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (iUpdateProgress != null) {
                iUpdateProgress.loadError();
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mediaPlayer.pause();
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Ticks once a second from onPrepared on, each tick scheduling the next; only onDestroy
     * removes pending ticks, so the loop keeps running through pause and ends at the first tick after stop.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (mediaPlayer == null) {
                return;
            }
            appPosition = mediaPlayer.getCurrentPosition(); // 获取当前音乐播放的位置
            AppLogUtil.i("当前进度" + appPosition + toString());
            seekBar.setProgress(appPosition);

            formatTime(appPosition); //分钟格式
            // The listener gets the raw millisecond position here, while showTotalLength receives
            // seconds.
            iUpdateProgress.showCurrentTime(appPosition);

            mHandler.sendEmptyMessageDelayed(0, 1000);
        }
    };

    // 当异步加载完音频后会调用这个方法, 可以在这个方法中播放音乐
    // 就是说准异步方法调用的时候会调用这个方法
    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        int duration = mediaPlayer.getDuration();
        // Duration is in milliseconds: 185000 ms is reported as 185 seconds, while the SeekBar max
        // stays 185000 to match the millisecond positions the tick sets.
        iUpdateProgress.showTotalLength(duration / 1000);
        seekBar.setMax(duration);

        // The first tick fires one second after playback starts.
        mHandler.sendEmptyMessageDelayed(0, 1000);
        AppLogUtil.e("mediaPlayeronPrepared");
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (iUpdateProgress != null) {
            iUpdateProgress.playComplete();
        }
    }

    private boolean isBufferUpdate = false; //是否缓冲好

    public boolean isBufferUpdate() {
        return isBufferUpdate;
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        // Fires on every buffering update at 95 percent or more, so bufferinged can be called many
        // times for one URL.
        if (percent >= 95) {
            if (iUpdateProgress != null) {
                iUpdateProgress.bufferinged();
            }
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if (iUpdateProgress != null) {
            iUpdateProgress.loadError();
        }

        // Returning false makes MediaPlayer go on to call onCompletion, so playComplete follows
        // loadError.
        return false;
    }


    /**
     * 将毫秒格式化为时间字符串
     */
    public static String formatTime(int time) {
        // Integer division drops the sub-second part: 61999 ms becomes 61 seconds before
        // formatting.
        return AppDateUtil.secToTime(time / 1000);
    }

    public interface IUpdateProgress {
        void startLoad();

        void showTotalLength(int length);

        void showCurrentTime(int length);

        void bufferinged();

        void playComplete();

        void loadError();

    }

}
