package com.renratra.pnlclass.pnlclass_student.other.common;

import android.media.MediaRecorder;

import com.renratra.pnlclass.pnlclass_student.other.constants.AppFileConstants;

import java.io.File;
import java.util.UUID;

/**
 * 录音管理类
 * prepareAudio picks a new file in the voice folder; startRecord records AAC into it.
 */
public class AudioManager {
    /**
     * The one instance keeps the recorder and the chosen file between calls. Only getInstance is
     * synchronized.
     */
    private static AudioManager instance;
    private MediaRecorder recorder;
    private String currentFilePath;

    private AudioManager() {
    }

    public static synchronized AudioManager getInstance() {
        if (instance == null) {
            instance = new AudioManager();
        }
        return instance;
    }

    /** Chooses the file for the next recording. */
    public void prepareAudio() {
        File dir = new File(AppFileConstants.voice_dir);
        dir.mkdirs();
        currentFilePath = new File(dir, UUID.randomUUID() + ".aac").getAbsolutePath();
    }

    /** Starts recording into the prepared file; false when the microphone cannot be used. */
    public boolean startRecord() {
        // After release the path is kept, so starting again without prepareAudio records into the
        // same file. After cancel the path is null and a new file is chosen.
        if (currentFilePath == null) {
            prepareAudio();
        }
        try {
            // MediaRecorder needs this order: source, format, encoder, output file, prepare,
            // start. A setter out of order throws IllegalStateException.
            recorder = new MediaRecorder();
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(currentFilePath);
            recorder.prepare();
            recorder.start();
            return true;
        } catch (Exception e) {
            // The recorder is freed so getVoiceLevel reads 0. The chosen path stays.
            release();
            return false;
        }
    }

    /** Loudness since the last call, about 0 (silence) to 2000. */
    public int getVoiceLevel() {
        if (recorder == null) {
            return 0;
        }
        try {
            // getMaxAmplitude is 0..32767, so the level is 0..2047, e.g. 32767 / 16 = 2047.
            return recorder.getMaxAmplitude() / 16;
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** Stops recording and keeps the file. */
    public void release() {
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // Stopping right after start leaves no valid data; the file is simply short.
            }
            // Runs even when stop threw, so the recorder is always freed.
            recorder.release();
            recorder = null;
        }
    }

    /** Stops recording and deletes the file. */
    public void cancel() {
        release();
        if (currentFilePath != null) {
            new File(currentFilePath).delete();
            currentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return currentFilePath;
    }
}
