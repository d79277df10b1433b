// Stand-in for Tencent's on-demand player (com.tencent.rtmp) because the real player decodes and
// renders natively: it keeps the url, view and render settings, and plays nothing.
package com.tencent.rtmp;

import android.content.Context;

import com.tencent.rtmp.ui.TXCloudVideoView;

public class TXVodPlayer {
    public TXCloudVideoView playerView;
    public String playUrl;
    public boolean playing;
    public int renderMode, renderRotation;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        playerView = view;
    }

    public void setRenderMode(int mode) {
        renderMode = mode;
    }

    public void setRenderRotation(int rotation) {
        renderRotation = rotation;
    }

    /** 0 = started; -1 = no url. */
    public int startVodPlay(String url) {
        if (url == null || url.isEmpty()) return -1;
        playUrl = url;
        playing = true;
        return 0;
    }

    /**
     * Ignores clearLastFrame; the real player blanks the view when it is true.
     */
    public int stopPlay(boolean clearLastFrame) {
        playing = false;
        return 0;
    }
}
