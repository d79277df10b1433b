// Replacement of the JiaoZi player's engine interface (cn.jzvd), written from this app's callers.
// An engine (JZMediaSystem over android.media.MediaPlayer, or the app's own engines) plays
// jzDataSource on JZMediaManager.surface and reports back to the current player on the main
// thread through onPlayer(p -> p.onPrepared()), p.onAutoCompletion(), p.onError(what, extra),
// p.onInfo(what, extra), p.setBufferProgress(percent), p.onSeekComplete().
package cn.jzvd;

import android.view.Surface;

import java.util.function.Consumer;

public abstract class JZMediaInterface {
    public JZDataSource jzDataSource;

    public abstract void start();

    public abstract void prepare();

    public abstract void pause();

    public abstract boolean isPlaying();

    public abstract void seekTo(long time);

    public abstract void release();

    public abstract long getCurrentPosition();

    public abstract long getDuration();

    public abstract void setSurface(Surface surface);

    public abstract void setVolume(float leftVolume, float rightVolume);

    /** Playback speed, 1 = normal. */
    public abstract void setSpeed(float speed);

    /** Runs the call on the main thread with the player now in front, if there is one. */
    protected static void onPlayer(final Consumer<JZVideoPlayer> call) {
        JZMediaManager.instance().mainThreadHandler.post(new Runnable() {
            @Override
            public void run() {
                JZVideoPlayer player = JZVideoPlayerManager.getCurrentJzvd();
                if (player != null) call.accept(player);
            }
        });
    }
}
