// Stand-in for Tencent TRTC (com.tencent.trtc) because the real SDK drives native audio/video
// devices and a media service. enterRoom answers onEnterRoom(elapsed > 0) and exitRoom answers
// onExitRoom(0), both on the main thread to the listener set at that time; no other user ever
// enters. Camera, microphone and video views are accepted and only kept as state.
package com.tencent.trtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.HashMap;
import java.util.Map;

/**
 * State lives in public fields that record what the app asked for, and only enterRoom and exitRoom
 * post work to the main thread, so inRoom changes only after those calls have returned.
 */
public class TRTCCloud {
    private static TRTCCloud shared;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final TXDeviceManager deviceManager = new TXDeviceManager();
    private TRTCCloudListener listener;

    public TRTCCloudDef.TRTCParams roomParams;
    public boolean inRoom, localAudio, localAudioMuted, mirror;
    public TXCloudVideoView localView;
    public final Map<String, TXCloudVideoView> remoteViews = new HashMap<>();
    public TRTCCloudDef.TRTCVideoEncParam encParam;

    public static synchronized TRTCCloud sharedInstance(Context context) {
        if (shared == null) shared = new TRTCCloud();
        return shared;
    }

    public static synchronized void destroySharedInstance() {
        if (shared != null) shared.listener = null;
        shared = null;
    }

    public void setListener(TRTCCloudListener listener) {
        this.listener = listener;
    }

    public void enterRoom(TRTCCloudDef.TRTCParams params, int scene) {
        final long start = SystemClock.elapsedRealtime();
        roomParams = params;
        main.post(() -> {
            inRoom = true;
            if (listener != null) listener.onEnterRoom(Math.max(1, SystemClock.elapsedRealtime() - start));
        });
    }

    public void exitRoom() {
        main.post(() -> {
            boolean was = inRoom;
            inRoom = false;
            remoteViews.clear();
            if (was && listener != null) listener.onExitRoom(0);
        });
    }

    public void setVideoEncoderParam(TRTCCloudDef.TRTCVideoEncParam param) {
        encParam = param;
    }

    public void setVideoEncoderMirror(boolean mirror) {
        this.mirror = mirror;
    }

    public void startLocalPreview(boolean frontCamera, TXCloudVideoView view) {
        deviceManager.frontCamera = frontCamera;
        localView = view;
    }

    public void stopLocalPreview() {
        localView = null;
    }

    /**
     * The mode is ignored here, unlike TRTC, which applies it to the local preview.
     */
    public void setLocalViewFillMode(int mode) {
    }

    public void startRemoteView(String userId, TXCloudVideoView view) {
        if (userId != null) remoteViews.put(userId, view);
    }

    public void startRemoteView(String userId, int streamType, TXCloudVideoView view) {
        startRemoteView(userId, view);
    }

    public void stopRemoteView(String userId) {
        remoteViews.remove(userId);
    }

    public void stopRemoteView(String userId, int streamType) {
        stopRemoteView(userId);
    }

    /**
     * The mode is ignored here, unlike TRTC, which applies it to that user's view.
     */
    public void setRemoteViewFillMode(String userId, int mode) {
    }

    public void startLocalAudio(int quality) {
        localAudio = true;
    }

    public void muteLocalAudio(boolean mute) {
        localAudioMuted = mute;
    }

    public void stopAudioRecording() {
    }

    public String callExperimentalAPI(String json) {
        return null;
    }

    /** No camera here, so no tap-to-focus. */
    public boolean isCameraFocusPositionInPreviewSupported() {
        return false;
    }

    public void setFocusPosition(int x, int y) {
    }

    public TXDeviceManager getDeviceManager() {
        return deviceManager;
    }

    public static class TXDeviceManager {
        public boolean frontCamera = true;

        public int switchCamera(boolean frontCamera) {
            this.frontCamera = frontCamera;
            return 0;
        }
    }
}
