// Replacement of the JiaoZi player's media manager (cn.jzvd), written from this app's callers: one
// engine (jzMediaInterface) shared by all players, the TextureView it draws on, and static
// shortcuts (start, pause, seekTo, setSpeedPlaying…) that hand on to the engine.
package cn.jzvd;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class JZMediaManager implements TextureView.SurfaceTextureListener {
    private static JZMediaManager instance;
    public static TextureView textureView;
    public static SurfaceTexture savedSurfaceTexture;
    public static Surface surface;

    public JZMediaInterface jzMediaInterface = new JZMediaSystem();
    public Handler mainThreadHandler = new Handler(Looper.getMainLooper());

    protected JZMediaManager() {
    }

    public static synchronized JZMediaManager instance() {
        if (instance == null) instance = new JZMediaManager();
        return instance;
    }

    public static JZDataSource getDataSource() {
        return instance().jzMediaInterface.jzDataSource;
    }

    public static void setDataSource(JZDataSource dataSource) {
        instance().jzMediaInterface.jzDataSource = dataSource;
    }

    public static Object getCurrentUrl() {
        JZDataSource ds = getDataSource();
        return ds == null ? null : ds.getCurrentUrl();
    }

    public void prepare() {
        jzMediaInterface.prepare();
    }

    public void releaseMediaPlayer() {
        jzMediaInterface.release();
    }

    public static long getCurrentPosition() {
        try {
            return instance().jzMediaInterface.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public static long getDuration() {
        try {
            return instance().jzMediaInterface.getDuration();
        } catch (IllegalStateException e) {
            return 0;
        }
    }

    public static void seekTo(long time) {
        instance().jzMediaInterface.seekTo(time);
    }

    public static void pause() {
        instance().jzMediaInterface.pause();
    }

    public static void start() {
        instance().jzMediaInterface.start();
    }

    public static boolean isPlaying() {
        return instance().jzMediaInterface.isPlaying();
    }

    /** Speed of the video being played; an engine that cannot take it now is left as it is. */
    public static void setSpeedPlaying(float speed) {
        try {
            instance().jzMediaInterface.setSpeed(speed);
        } catch (IllegalStateException e) {
            Log.w("JZMediaManager", "speed not set: " + e);
        }
    }

    /** Drops the surface; the next TextureView gets a new one. */
    public static void releaseSurface() {
        if (surface != null) surface.release();
        if (savedSurfaceTexture != null) savedSurfaceTexture.release();
        surface = null;
        savedSurfaceTexture = null;
        textureView = null;
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture st, int width, int height) {
        if (savedSurfaceTexture == null) {
            savedSurfaceTexture = st;
            surface = new Surface(st);
            jzMediaInterface.setSurface(surface);
        } else if (textureView != null && textureView.getSurfaceTexture() != savedSurfaceTexture) {
            textureView.setSurfaceTexture(savedSurfaceTexture);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture st, int width, int height) {
    }

    /** Keeps the texture while the view moves between the normal and the fullscreen player. */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture st) {
        return savedSurfaceTexture == null;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture st) {
    }
}
