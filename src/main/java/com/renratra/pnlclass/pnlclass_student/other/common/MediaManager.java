/*
 * Plays voice clips from a path through one static MediaPlayer, created on first use and reset for
 * each new clip. Preparing runs asynchronously and playback starts in the prepared callback. pause
 * and release act on the same player; after release, the next playSound builds a new one.
 */
package com.renratra.pnlclass.pnlclass_student.other.common;

import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.text.TextUtils;

import java.io.IOException;

/**
 * 语音消息播放
 * One shared player: a new clip stops the one before. A clip that cannot be played ends at once
 * through its completion listener.
 */
public class MediaManager {
    private static MediaPlayer mediaPlayer;

    public static void playSound(String path, final MediaPlayer.OnCompletionListener onCompletionListener) {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
        } else {
            // Reset puts the player back in its idle state, which setDataSource needs before it
            // can be called again.
            mediaPlayer.reset();
        }
        mediaPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH).build());
        mediaPlayer.setOnCompletionListener(onCompletionListener);
        // Returning false after an error makes the player call the completion listener.
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                mp.reset();
                return false;
            }
        });
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        try {
            if (TextUtils.isEmpty(path)) {
                // An empty path goes through the same catch as a failed data source, so the
                // caller's listener still learns that the clip ended.
                throw new IOException("no voice path");
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            mediaPlayer.reset();
            if (onCompletionListener != null) {
                // The listener receives the reset player, just as it would after a real
                // completion.
                onCompletionListener.onCompletion(mediaPlayer);
            }
        }
    }

    public static void pause() {
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static void release() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
