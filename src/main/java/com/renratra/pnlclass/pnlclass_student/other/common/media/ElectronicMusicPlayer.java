/*
 * Streams a URL through one MediaPlayer that starts itself when prepared. It reports total length,
 * a once-a-second position, completion and errors to an OnMusicPlayerListener. isTime guards a
 * single self-repeating progress loop on handler. isBufferUpdate turns true once buffering reaches
 * 95 percent while playing, and it gates both completion reports and direct seeks. Seeks requested
 * before that are retried every 100 ms through handlerTwo while the loop runs. The listener must
 * be set before playUrl, since the completion callback and the progress loop call it without a
 * null check.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.media;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.IOException;

public class ElectronicMusicPlayer implements MediaPlayer.OnErrorListener {

    private MediaPlayer mediaPlayer;
    private boolean isBufferUpdate = false; //是否缓冲好
    private OnMusicPlayerListener onMusicPlayerListener;
    /**
     * Kept from the last successful read, so a failed getCurrentPosition reports the previous
     * value again.
     */
    private int current;//当前播放位置

    public ElectronicMusicPlayer() {
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setLooping(false);
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // A completion before buffering reached 95 percent is not reported as a finish and
                // leaves the loop running. One example is the completion MediaPlayer sends after
                // onError returns false.
                if(isBufferUpdate) {
                    onMusicPlayerListener.onPlayFinish();
                    // Clearing isTime lets the tick already queued run once more and then stop
                    // rescheduling.
                    isTime = false;
                }
            }
        });
        mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
            @Override
            public void onBufferingUpdate(MediaPlayer mp, int percent) {
                // Fires on each such update, so onTotalLength may be reported repeatedly, with the
                // duration in milliseconds.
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

    public void playUrl(String videoUrl) {
        if (videoUrl != null) {
            try {
                if(mediaPlayer!=null) {
                    // reset brings the player back to idle so a new source can be set on every
                    // call.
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
            // Runs even if preparation threw, so the loop starts anyway and seeks again wait for
            // buffering.
            isBufferUpdate = false;
            time();
        }
    }

    /**
     * Only restarts the progress loop if it isn't running; it does not call start on the player.
     */
    public void play() {
        if (mediaPlayer != null) {
            time();
        }
    }

    /**
     * Removing queued ticks ends the loop at once; a later play or playUrl restarts it through
     * time.
     */
    public void pause() {
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        isTime = false;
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
        // Any pending seek retry is dropped too, so it can't reach the released player.
        handlerTwo.removeCallbacksAndMessages(null);
    }

    private Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            // A null player ends the loop, because no next tick is scheduled.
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
     * Keeps calls from starting a second loop: playUrl followed by play still leaves one tick
     * chain, because the second call finds isTime already true.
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

            // msg.what carries the target position in milliseconds posted by seekTo.
            seekTo(msg.what);
        }
    };

    public void seekTo(int position) {
        // Clearing first keeps only the newest request: seekTo(5000) then seekTo(8000) before
        // buffering leaves a single retry, for 8000.
        handlerTwo.removeCallbacksAndMessages(null);
        if (isBufferUpdate) {
            mediaPlayer.seekTo(position);
        } else {
            // Without a running loop, as after pause or stop, the request is dropped instead of
            // retried.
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
        // Returning false makes MediaPlayer call onCompletion next, which reports a finish only if
        // buffering had reached 95 percent.
        return false;
    }


    /**
     * 销毁MediaPlayer
     */
    public void destoryMediaPlayer() {
        // Detaches the completion and prepared callbacks, then resets and releases. The progress
        // loop is not cleared here and ends on its next tick when it finds mediaPlayer null.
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
