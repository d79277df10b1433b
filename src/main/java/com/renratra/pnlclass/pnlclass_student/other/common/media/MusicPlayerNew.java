/*
 * Plays a streamed URL on one MediaPlayer, which starts as soon as preparation finishes. It feeds
 * an OnMusicPlayerListener the total length, the position every second, completion and errors. One
 * progress loop on handler repeats itself while isTime is true. time() starts the loop only if it
 * isn't already running, and pause, stop and a reported completion clear the flag. isBufferUpdate
 * turns true when buffering reaches 95 percent during playback. It decides whether a seek goes
 * straight to the player or is retried through handlerTwo every 100 ms, and whether completion is
 * reported. Set the listener before playUrl, because the completion and progress paths use it
 * without a null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class MusicPlayerNew implements MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer;
    private boolean isBufferUpdate = false; //是否缓冲好
    private OnMusicPlayerListener onMusicPlayerListener;
    /**
     * Holds the last position read; if getCurrentPosition throws, the stale value is sent again.
     */
    private int current;//当前播放位置

    public MusicPlayerNew() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // Finish is reported only after buffering reached 95 percent. An earlier
                // completion is ignored and the loop keeps ticking, for example the one
                // MediaPlayer sends after onError returns false.
                if(isBufferUpdate) {
                    onMusicPlayerListener.onPlayFinish();
                    isTime = false;
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Checked on every update, so onTotalLength can fire many times, with the duration
                // in milliseconds.
                if (percent >= 95 && mp.isPlaying()) {
                    isBufferUpdate = true;
                    if (onMusicPlayerListener != null) {
                        onMusicPlayerListener.onTotalLength(mediaPlayer.getDuration());
                    }
                }
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        mediaPlayer.setOnErrorListener(this);
    }

    public Boolean isPlay(){
        // Reads the player directly, so this can't be called after stop or destoryMediaPlayer has
        // nulled it.
        return mediaPlayer.isPlaying();
    }

    public void playUrl(String videoUrl) {
        if (videoUrl != null) {
            try {
                if(mediaPlayer!=null) {
                    // Returning to idle lets setDataSource accept a new URL on each call; errors
                    // are printed and otherwise ignored.
                    mediaPlayer.reset();
                    mediaPlayer.setDataSource(videoUrl);
                    mediaPlayer.prepareAsync();
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Each new URL must buffer again before seeks go straight through.
            isBufferUpdate = false;
            time();
        }
    }

    public void play() {
        if (mediaPlayer != null) {
            // Resumes the player and, if it isn't already running, the progress loop.
            mediaPlayer.start();
            time();
        }
    }

    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isTime = false;
        // Queued ticks are removed, so the loop stops now and play restarts it.
        handler.removeCallbacksAndMessages(null);
    }

    public void stop() {
        if (mediaPlayer!= null){
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        isTime = false;
        handler.removeCallbacksAndMessages(null);
        // A queued seek retry is removed too, so it can't reach the released player.
        handlerTwo.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // With no player the loop stops, because the rescheduling below is skipped.
            if (mediaPlayer != null) {
                if (mediaPlayer.isPlaying()) {
                    try {
                        current = mediaPlayer.getCurrentPosition();
                    } catch (Exception e) {
                    }
                    onMusicPlayerListener.onPlayerProgress(current);
                } else {
                    Log.i("musicListPlay", "还在缓冲");
                }

                if (isTime) {
                    handler.sendEmptyMessageDelayed(0, 1000);
                }
            }
        }
    };

    private boolean isTime = false;
    /**
     * Starts the loop only once: playUrl then play leaves a single tick chain, since the second
     * call sees isTime already true.
     */
    private void time() {
        if (!isTime) {
            handler.sendEmptyMessage(0);
            isTime = true;
        }
    }

    private Handler handlerTwo = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            // what holds the requested position in milliseconds, so the retry calls seekTo with
            // the same target.
            seekTo(msg.what);
        }
    };

    public void seekTo(int position) {
        // Only the newest request survives: seekTo(3000) then seekTo(9000) during buffering leaves
        // a single retry, for 9000.
        handlerTwo.removeCallbacksAndMessages(null);
        if (isBufferUpdate) {
            mediaPlayer.seekTo(position);
        } else {
            // With the loop stopped, as after pause, the request is dropped instead of retried.
            if (isTime) {
                handlerTwo.sendEmptyMessageDelayed(position, 100);
            }
        }
    }

    public void setOnMusicPlayerListener(OnMusicPlayerListener onMusicPlayerListener) {
        this.onMusicPlayerListener = onMusicPlayerListener;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {

        if (onMusicPlayerListener != null) {
            onMusicPlayerListener.onPlayError();
        }
        // With false, MediaPlayer calls onCompletion afterwards, which reports a finish only when
        // buffering had reached 95 percent.
        return false;
    }


    /**
     * 销毁MediaPlayer
     */
    public void destoryMediaPlayer() {
        // Drops the completion and prepared callbacks, then resets and releases. Handler ticks
        // still queued end on their next run when they find no player.
        try {
            if (mediaPlayer != null) {
                mediaPlayer.setOnCompletionListener(null);
                mediaPlayer.setOnPreparedListener(null);
                mediaPlayer.reset();
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }


    public interface OnMusicPlayerListener {
        public void onTotalLength(int length);
        public void onPlayerProgress(int length);
        public void onPlayFinish();
        public void onPlayError();

    }



}
