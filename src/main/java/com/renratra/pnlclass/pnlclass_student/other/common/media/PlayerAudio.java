/*
 * Plays a packaged resource, or a path or URL, through a single MediaPlayer held by a shared
 * instance, and raises the music stream to its maximum volume. Each start first sets the audio
 * mode to in-call. If no headset is found and the speaker is off, it also turns on the
 * speakerphone and maxes the voice-call volume. startPlayer with a resource id or a String is the
 * entry point: it fetches audioManager, which the Uri variant needs. Passing isStop as true makes
 * the sound loop.
 */
package com.renratra.pnlclass.pnlclass_student.other.common.media;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

import com.renratra.pnlclass.pnlclass_student.other.common.system.AppUtil;

import java.io.IOException;

public class PlayerAudio {
    /**
     * Created by the first getInstance call and never cleared here; later calls return it and
     * ignore the context they pass.
     */
    private static PlayerAudio instance;
    /**
     * Blocks new playback until stopPlayer clears it; stopPlayer releases the old player before
     * a new one is created.
     */
    private boolean isPlay=false;
    private MediaPlayer mMediaPlayer;
    private Context context;
    private AudioManager audioManager;

    public PlayerAudio(Context context){
        this.context=context;
    }

    /**
     * If no player exists, isPlay is left unchanged; exceptions from stop or release are
     * swallowed.
     */
    public void stopPlayer(){
        try {

            if (mMediaPlayer != null) {
                mMediaPlayer.stop();
                mMediaPlayer.release();
                mMediaPlayer = null;
                isPlay = false;
            }
        }catch (Exception e){

        }
    }

    public static PlayerAudio getInstance(Context context){
        if(instance==null){
            instance = new PlayerAudio(context);
        }

        return instance;
    }

    private void openSpeaker(){

        try {
            audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            // In-call mode is set on every call; speakerphone and voice-call volume change only
            // when the speaker is off.
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            if (!audioManager.isSpeakerphoneOn()) {
                audioManager.setMode(AudioManager.MODE_IN_CALL);
                audioManager.setSpeakerphoneOn(true);
                // Flags 0 changes the volume without showing the system volume panel.
                audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                        audioManager.getStreamMaxVolume(AudioManager.STREAM_VOICE_CALL),
                        0);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void startPlayer(int stopVideo,boolean isStop){

        if(!isPlay){
            isPlay=true;
            // 通过资源 id 引用本应用包内的音频
            Uri videoUri = Uri
                    .parse("android.resource://" + context.getPackageName()
                            + "/" + stopVideo);

            /* set audio stream*/
            if (!AppUtil.isHeadsetExists(context)){
                openSpeaker();
            }else {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }

            startPlayer(videoUri,isStop);
        }

    }

    /**
     * Relies on audioManager having been fetched by a prior int or String start and doesn't check
     * isPlay. MediaPlayer.create prepares synchronously and returns null on failure, which allows
     * playback again.
     */
    public void startPlayer(Uri videoUri,boolean isStop){
        int maxPeak = audioManager
                .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        mMediaPlayer = MediaPlayer.create(context, videoUri);
        if (mMediaPlayer == null) {
            isPlay = false;
            return;
        }
        ((AudioManager) context
                .getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC,
                maxPeak, 0);
        // With looping on, the sound repeats until stopPlayer.
        mMediaPlayer.setLooping(isStop);
        mMediaPlayer.start();
    }

    public void startPlayer(String videoUri,boolean isStop){
        if(!isPlay){
            isPlay=true;

            /* set audio stream*/
            if (!AppUtil.isHeadsetExists(context)){
                openSpeaker();
            }else {
                audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
                audioManager.setMode(AudioManager.MODE_IN_CALL);
            }

            int maxPeak = audioManager
                    .getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            mMediaPlayer = new MediaPlayer();
            boolean prepared = false;
            try {
                mMediaPlayer.setDataSource(videoUri);
                // Prepares synchronously on the calling thread; on failure the player is released
                // and nothing is started.
                mMediaPlayer.prepare();
                prepared = true;
            } catch (IllegalStateException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Error error) {
                // Also catches an Error thrown during setup, which leaves prepared false and takes
                // the release path below.
                Log.e("", error.toString());
            }
            if (!prepared) {
                mMediaPlayer.release();
                mMediaPlayer = null;
                isPlay = false;
                return;
            }
            ((AudioManager) context
                    .getSystemService(Context.AUDIO_SERVICE)).setStreamVolume(AudioManager.STREAM_MUSIC,
                    maxPeak, 0);

            mMediaPlayer.setLooping(isStop);
            mMediaPlayer.start();
        }
    }
}
